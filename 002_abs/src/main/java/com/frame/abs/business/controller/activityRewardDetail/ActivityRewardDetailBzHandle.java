/*
 * Builds the activity reward detail controller by filling the inherited component list with its
 * handlers. These cover the page, the pop-up countdown and sync, task display, money collection,
 * bullet comments, task completion, video watching, animation and install-source verification. It
 * registers no state machine.
 */
package com.frame.abs.business.controller.activityRewardDetail;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.activityRewardDetail.helper.component.ActivityAnimHandle;
import com.frame.abs.business.controller.activityRewardDetail.helper.component.ActivityGetTaskMoneyHandle;
import com.frame.abs.business.controller.activityRewardDetail.helper.component.ActivityPageHandle;
import com.frame.abs.business.controller.activityRewardDetail.helper.component.ActivityPopSyncHandle;
import com.frame.abs.business.controller.activityRewardDetail.helper.component.DanMuShowHandle;
import com.frame.abs.business.controller.activityRewardDetail.helper.component.InstallSourceVerifyComponent;
import com.frame.abs.business.controller.activityRewardDetail.helper.component.PopCountDownHandle;
import com.frame.abs.business.controller.activityRewardDetail.helper.component.TaskCompleteShowHandle;
import com.frame.abs.business.controller.activityRewardDetail.helper.component.TaskShowHandle;
import com.frame.abs.business.controller.activityRewardDetail.helper.component.WatchVideoHandle;

public class ActivityRewardDetailBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        // Each call appends a fresh instance of every handler, in this fixed order; a new
        // component for this controller is added by appending it here.
        componentObjList.add(new ActivityPageHandle());
        componentObjList.add(new PopCountDownHandle());
        componentObjList.add(new ActivityPopSyncHandle());
        componentObjList.add(new TaskShowHandle());
        componentObjList.add(new ActivityGetTaskMoneyHandle());
        componentObjList.add(new DanMuShowHandle());
        componentObjList.add(new TaskCompleteShowHandle());
        componentObjList.add(new WatchVideoHandle());
        componentObjList.add(new ActivityAnimHandle());
        componentObjList.add(new InstallSourceVerifyComponent());
    }

    /**
     * Empty override, so this controller registers no states or transitions of its own.
     */
    @Override
    protected void registerStateMachine() {

    }
}

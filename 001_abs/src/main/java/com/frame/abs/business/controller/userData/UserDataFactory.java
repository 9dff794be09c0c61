/*
 * Builds the user-data business controller by registering the result handler and five sync
 * components for home group info, account info, task display config, sign-in group data and
 * sign-in rewards. The shown sync components start their downloads on UserDataInitMsg and report
 * their results into the shared UserDataStateMachine.
 */
package com.frame.abs.business.controller.userData;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.userData.helper.component.GetSignRewardSyncHandle;
import com.frame.abs.business.controller.userData.helper.component.HomeGroupInfoSyncHandle;
import com.frame.abs.business.controller.userData.helper.component.SignInGroupDataInitHandle;
import com.frame.abs.business.controller.userData.helper.component.TaskShowConfigSyncHandle;
import com.frame.abs.business.controller.userData.helper.component.UserAccountInfoSyncHandle;
import com.frame.abs.business.controller.userData.helper.component.UserDataResultHandle;

/**
 * 个人数据的业务处理
 */
public class UserDataFactory extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        //数据同步结果
        componentObjList.add(new UserDataResultHandle());
        //首页分组信息
        componentObjList.add(new HomeGroupInfoSyncHandle());
        //个人账户信息
        componentObjList.add(new UserAccountInfoSyncHandle());
        //任务显示的配置信息
        componentObjList.add(new TaskShowConfigSyncHandle());
        //签到界面分组信息
        componentObjList.add(new SignInGroupDataInitHandle());
        //签到奖励信息
        componentObjList.add(new GetSignRewardSyncHandle());
    }

    /**
     * Left empty; the shown components fetch the state machine from the factory by its key rather
     * than through this method.
     */
    @Override
    protected void registerStateMachine() {

    }
}

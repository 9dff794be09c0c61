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

/**
 * 视频分红页面类
 */

public class ActivityRewardDetailBzHandle extends BusinessControlFactoryBase
{


    // 初始化
    @Override
    protected void register()
    {
        // 注册业务控制器

        // 页面组件
        componentObjList.add(new ActivityPageHandle());

        // 倒计时组件
        componentObjList.add(new PopCountDownHandle());

        // 弹窗同步组件
        componentObjList.add(new ActivityPopSyncHandle());

        // 任务数据渲染显示组件
        componentObjList.add(new TaskShowHandle());

        // 获取用户金钱组件
        componentObjList.add(new ActivityGetTaskMoneyHandle());

        // 弹幕显示组件
        componentObjList.add(new DanMuShowHandle());

        // 同步完成显示组件
        componentObjList.add(new TaskCompleteShowHandle());

        // 动画播放组件
        componentObjList.add(new ActivityAnimHandle());

        // 安装方验证组件
        componentObjList.add(new InstallSourceVerifyComponent());
    }

    // 初始化
    @Override
    protected void registerStateMachine()
    {

    }


}

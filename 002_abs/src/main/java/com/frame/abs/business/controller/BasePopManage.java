package com.frame.abs.business.controller;

import com.frame.abs.business.controller.newPeople.component.NewPeopleVideoActivityPopHandle;

/**
 * 弹窗管理：新人看视频弹窗排在首页弹窗队列前面
 */
public class BasePopManage extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new NewPeopleVideoActivityPopHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}

/*
 * Sign-in page controller that registers only V7SignInPageHandle; the page's sync state machine is
 * not registered here.
 */
package com.frame.abs.business.controller.signInPage;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.signInPage.helper.component.V7SignInPageHandle;

/**
 * 签到页业务控制器
 */
public class V7SignInPageBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        //签到页打开（嵌入签到SDK的视图，签到由SDK完成）、返回与信息同步
        componentObjList.add(new V7SignInPageHandle());
    }

    /**
     * 状态机 V7SignInStateMachine 由组件按工具关键字获取
     */
    @Override
    protected void registerStateMachine() {

    }
}

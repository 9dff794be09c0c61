package com.frame.abs.business.controller.signInPage;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.signInPage.helper.component.SignInAmplificationHandle;
import com.frame.abs.business.controller.signInPage.helper.component.V7SignInHandle;
import com.frame.abs.business.controller.signInPage.helper.component.V7SignInPageHandle;

/**
 * 签到页业务控制器
 */
public class V7SignInPageBzHandle extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        //签到页打开、返回与信息同步
        componentObjList.add(new V7SignInPageHandle());
        //签到与签到奖励弹窗
        componentObjList.add(new V7SignInHandle());
        //看视频领取额外奖励（放大红包）
        componentObjList.add(new SignInAmplificationHandle());
    }

    /**
     * 状态机 V7SignInStateMachine 由组件按工具关键字获取
     */
    @Override
    protected void registerStateMachine() {

    }
}

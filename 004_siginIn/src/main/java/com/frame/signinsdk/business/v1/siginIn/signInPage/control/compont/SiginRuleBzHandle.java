package com.frame.signinsdk.business.v1.siginIn.signInPage.control.compont;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.signinsdk.business.v1.siginIn.define.BzDefine1;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.SiginDataManage;
import com.frame.signinsdk.business.v1.siginIn.signInPage.view.SiginRuleView;
import com.frame.abs.frame.base.Factoray;

/**
 * Function: 签到规则页业务逻辑控制
 */
public class SiginRuleBzHandle extends ComponentBase {


    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {

        boolean ret = openSiginRulePageDeal(id,msg,parameter);
        if(!ret){
            ret = closeSiginRulePageDeal(id, msg, parameter);
        }
        if(!ret){
            ret = siginRulePageInitDeal(id, msg, parameter);
        }
        return ret;
    }

    protected boolean siginRulePageInitDeal(String id, String msg, Object parameter){
        boolean ret = false;
        // The rule is re-read each time the page opens, so it shows whatever SiginDataManage holds
        // at that moment.
        if(msg.equals("PAGE_OPEN")&&id.equals(SiginRuleView.SIGIN_RULE_PAGE_CODE)){ //签到规则页面打开时，设置规则
            SiginDataManage siginDataManage = (SiginDataManage)Factoray.getInstance().getModel(BzDefine1.SiginDataManage);
            SiginRuleView siginRuleView = (SiginRuleView)Factoray.getInstance().getViewObj(BzDefine1.SiginRuleView);
            siginRuleView.setRule(siginDataManage.getSigninRule());
        }
        return ret;
    }

    protected boolean openSiginRulePageDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        if(msg.equals("OPEN_SIGIN_RULE_PAGE")){ //打开签到规则页面
            SiginRuleView siginRuleView = (SiginRuleView)Factoray.getInstance().getViewObj(BzDefine1.SiginRuleView);
            siginRuleView.openPage();
        }
        return ret;
    }

    protected boolean closeSiginRulePageDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        // Either button id closes the page; clicks on any other control of the page are ignored
        // here.
        if(msg.equals("MSG_CLICK") && (id.equals(SiginRuleView.CLOSE_BUTTON_CODE)||id.equals(SiginRuleView.IKNOW_BUTTON_CODE))){ //关闭签到规则页面
            SiginRuleView siginRuleView = (SiginRuleView)Factoray.getInstance().getViewObj(BzDefine1.SiginRuleView);
            siginRuleView.closePage();
        }
        return ret;
    }


}

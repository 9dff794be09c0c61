/*
 * Sets up the payout-method area of the withdrawal page and the label of the withdraw button. The
 * public setWithdrawWay first shows only the methods the config allows and then marks the selected
 * one. Every control is looked up by its fixed code name.
 */
package com.frame.abs.business.view.withdrawPage;

import com.frame.abs.business.model.withdrawPage.WithdrawConfig;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.UIButtonView;

public class WithdrawWayViewManage {

    public final static String alipayUiCode = "提现页-内容层-提现方式层-支付宝选择层";
    public final static String wechatUiCode = "提现页-内容层-提现方式层-微信选择层";
    public final static String alipaySelectUiCode="提现页-内容层-提现方式层-支付宝选择层-单选按钮";
    public final static String wechatSelectUiCode="提现页-内容层-提现方式层-微信选择层-单选按钮";
    public final static String withdrawButtonDescUiCode="提现页-立即提现按钮";



    public static void setWithdrawWay(WithdrawConfig data,String selectKey){
        setWithdrawWay(data);
        setSelect(selectKey);
    }

    public static void setButtonDes(WithdrawConfig data,int totalNum){
        UIButtonView uiCode = (UIButtonView)Factoray.getInstance().getUiObject().getControl(WithdrawWayViewManage.withdrawButtonDescUiCode);

        int tempNum = data.getNeedWatchNum();


        // A need count of zero or less shows plain text. Otherwise the progress is capped at the
        // need count, so totalNum 5 with need 3 shows "(3/3)" and totalNum 1 shows "(1/3)".
        if(tempNum <= 0){
            uiCode.setText("立即提现");
        }else{
            uiCode.setText("立即提现("+(totalNum>tempNum?tempNum:totalNum)+"/"+tempNum+")");
        }
    }

    protected static void setSelect(String selectKey){
        UIBaseView alipayUiCode=Factoray.getInstance().getUiObject().getControl(WithdrawWayViewManage.alipaySelectUiCode);
        UIBaseView wechatUiCode=Factoray.getInstance().getUiObject().getControl(WithdrawWayViewManage.wechatSelectUiCode);

        // Both markers are reset to mode 2 first, so a key other than alipay or wechat leaves
        // neither marked; a null key throws on equals.
        alipayUiCode.setShowMode(2);
        wechatUiCode.setShowMode(2);

        if(selectKey.equals("alipay")){
            alipayUiCode.setShowMode(1);
        }
        else if(selectKey.equals("wechat")){
            wechatUiCode.setShowMode(1);
        }
    }

    protected static void setWithdrawWay(WithdrawConfig data){
        UIBaseView alipay=Factoray.getInstance().getUiObject().getControl(WithdrawWayViewManage.alipayUiCode);
        UIBaseView wechat=Factoray.getInstance().getUiObject().getControl(WithdrawWayViewManage.wechatUiCode);

        alipay.setShowMode(3);
        wechat.setShowMode(3);

        // Matching is by substring, so a value containing both words shows both layers, and one
        // containing neither leaves both in mode 3.
        String way=data.getCanWithdrawWay();

        if(way.indexOf("alipay")>=0){
            alipay.setShowMode(1);
        }
        if(way.indexOf("wechat")>=0){
            wechat.setShowMode(1);
        }
    }


}

/*
 * Opens and closes the withdrawal-success popup by its code name through the UIManager taken from
 * the Factoray singleton. The close-button code name is only declared here; no method in this
 * class uses it.
 */
package com.frame.abs.business.view.withdrawPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

public class WithdrawApplySucPopViewManage {
    public final static String popUiCode="提现申请成功弹窗";
    public final static String closeButtonUiCode="提现申请成功弹窗-内容层-我知道了";

    public static void openPop(){
        UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(WithdrawApplySucPopViewManage.popUiCode);
    }

    public static void closePop(){
        UIManager uiManager=(UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(WithdrawApplySucPopViewManage.popUiCode);
    }
}

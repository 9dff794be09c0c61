/*
 * Writes an amount into the account-layer text control with the currency suffix appended, so
 * "12.5" shows as "12.5元"; the value is not formatted or checked.
 */
package com.frame.abs.business.view.withdrawPage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UITextView;

public class WithdrawAccountViewManage {
    public final static String moneyUiCode="提现页-账户层-金额";

    public static void setMoney(String money){
        UITextView baseView=(UITextView)Factoray.getInstance().getUiObject().getControl(moneyUiCode);
        baseView.setText(money+"元");
    }
}

/*
 * Model holding the billing-details tab code under objKey; the default is 0, and
 * EarnDetailListHandle reacts only while it is 0.
 */
package com.frame.abs.business.controller.billingDetailsPage.helper.bztool;

import com.frame.abs.business.model.BusinessModelBase;

public class DetailsTabRecord extends BusinessModelBase{
    public static final String objKey = "DetailsTabRecord";

    public int getTabCode() {
        return tabCode;
    }

    public void setTabCode(int tabCode) {
        this.tabCode = tabCode;
    }

    private int tabCode = 0;
}

/*
 * Wires up the billing-details page by adding three components to componentObjList: the
 * earnings-detail page controller, the withdrawal-list page controller and the earnings list
 * handler. No state machine is registered for this page.
 */
package com.frame.abs.business.controller.billingDetailsPage;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.billingDetailsPage.helper.component.EarnDetailListHandle;
import com.frame.abs.business.controller.billingDetailsPage.helper.component.EarnDetailPageBz;
import com.frame.abs.business.controller.billingDetailsPage.helper.component.WithdrawListPageBz;

/**
 * 账单明细页
 */
public class BillingDetailsManage extends BusinessControlFactoryBase {
    @Override
    protected void register() {
        componentObjList.add(new EarnDetailPageBz());
        componentObjList.add(new WithdrawListPageBz());

        componentObjList.add(new EarnDetailListHandle());

    }

    @Override
    protected void registerStateMachine() {

    }
}

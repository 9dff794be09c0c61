/*
 * Registers the withdraw pre-request units: the request handler and a monitor for paid
 * withdrawals, keyed by a flag from WithdrawRequestHandle.
 */
package com.frame.abs.business.controller.preRequest.withdraw;

import com.frame.abs.business.controller.preRequest.PreRequestBzHandleBase;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorWithdrawSucHandle;

//提现预请求
public class WithdrawPreRequestBzHandle extends PreRequestBzHandleBase {

    @Override
    protected void register() {
        //处理单元注册
        componentObjList.add(new WithdrawRequestHandle());

        //监听提现成功监听处理
        MonitorWithdrawSucHandle monitorWithdrawSucHandle = new MonitorWithdrawSucHandle(
                WithdrawRequestHandle.WithdrawFlags.Withdraw_MonitorWithdrawSucHandle
                ,3,2000,3000);
        // The arguments 3, 2000 and 3000 fill allNum, muchGetNum and delayTime in that order.
        componentObjList.add(monitorWithdrawSucHandle);
    }

    @Override
    protected void registerStateMachine() {

    }
}

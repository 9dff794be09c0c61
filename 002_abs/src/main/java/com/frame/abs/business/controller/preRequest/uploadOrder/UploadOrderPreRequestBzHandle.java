/*
 * Registers the order-upload processing units. UploadOrderRequestHandle comes first and sends the
 * start messages. It is followed by a withdraw-success handler and a to-account handler, each
 * keyed by its UploadOrderMonitorFlag string and built with the arguments 3, 2000, 3000. No state
 * machine is registered.
 */
package com.frame.abs.business.controller.preRequest.uploadOrder;

import com.frame.abs.business.controller.preRequest.PreRequestBzHandleBase;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorToAccountHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorWithdrawSucHandle;

//订单上传
public class UploadOrderPreRequestBzHandle extends PreRequestBzHandleBase {


    @Override
    protected void register() {
        //处理单元注册
        componentObjList.add(new UploadOrderRequestHandle());

        //订单提现上传
        MonitorWithdrawSucHandle monitorWithdrawSucHandle = new MonitorWithdrawSucHandle(
                UploadOrderRequestHandle.UploadOrderMonitorFlag.UploadOrder_MonitorWithdrawSucHandle
                ,3,2000,3000);
        // The key must match UploadOrderRequestHandle's constant, because that shared string is
        // what the start message carries for this handler.
        componentObjList.add(monitorWithdrawSucHandle);

        //订单提现到账上传
        MonitorToAccountHandle monitorToAccountHandle = new MonitorToAccountHandle(
                UploadOrderRequestHandle.UploadOrderMonitorFlag.UploadOrder_MonitorToAccountHandle
                ,3,2000,3000);
        componentObjList.add(monitorToAccountHandle);
    }

    @Override
    protected void registerStateMachine() {

    }
}

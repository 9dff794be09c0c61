/*
 * Registers the start module's processing units in componentObjList. StartModulePreRequestBzHandle
 * goes in first and sends the start messages. Three monitor handlers follow, each built with its
 * StartModuleMonitorFlag key and the same numeric arguments 1, 1000, 0. A handler's key is the
 * receiver key that StartModulePreRequestBzHandle puts into its MonitorApplicationStart messages.
 * No state machine is registered.
 */
package com.frame.abs.business.controller.preRequest.startModuleComplete;

import com.frame.abs.business.controller.preRequest.PreRequestBzHandleBase;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorCanWithdrawHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorToAccountHandle;
import com.frame.abs.business.controller.preRequest.helper.component.MonitorWithdrawSucHandle;

public class StartModuleRequestBzHandle extends PreRequestBzHandleBase {
    @Override
    protected void register() {
        //处理单元注册
        componentObjList.add(new StartModulePreRequestBzHandle());

        //监听提现到账成功监听处理
        MonitorToAccountHandle monitorToAccountHandle = new MonitorToAccountHandle(
                StartModulePreRequestBzHandle.StartModuleMonitorFlag.StartModule_MonitorToAccountHandle,
                1,
                1000,
                0);
        // The key passed to each handler must be spelled exactly as in StartModuleMonitorFlag,
        // since that shared constant is what links the start message to this handler.
        componentObjList.add(monitorToAccountHandle);

        //监听提现成功监听处理
        MonitorWithdrawSucHandle monitorWithdrawSucHandle = new MonitorWithdrawSucHandle(
                StartModulePreRequestBzHandle.StartModuleMonitorFlag.StartModule_MonitorWithdrawSucHandle,
                1,
                1000,
                0);
        componentObjList.add(monitorWithdrawSucHandle);

        //监听可提现成功监听处理
        MonitorCanWithdrawHandle monitorCanWithdrawHandle = new MonitorCanWithdrawHandle(StartModulePreRequestBzHandle.StartModuleMonitorFlag.StartModule_MonitorCanWithdrawHandle,1,1000,0);
        componentObjList.add(monitorCanWithdrawHandle);
    }

    @Override
    protected void registerStateMachine() {

    }
}

/*
 * Both registration hooks are empty, so creating this controller adds no message handlers and no
 * state machine.
 */
package com.frame.abs.business.controller.preRequest.appRestoreFactory;

import com.frame.abs.business.controller.preRequest.PreRequestBzHandleBase;

//还原广告进入首页弹窗业务控制器：目前没有处理单元和监控
public class RestoreAppAdFactoryBzHandle extends PreRequestBzHandleBase {

    @Override
    protected void register() {

    }

    @Override
    protected void registerStateMachine() {

    }
}

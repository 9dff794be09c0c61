/*
 * Its register and registerStateMachine overrides do nothing, so this controller installs no
 * components or states.
 */
package com.frame.abs.business.controller.preRequest.appResume;

import com.frame.abs.business.controller.preRequest.PreRequestBzHandleBase;

//还原请求预请求业务控制器：目前没有处理单元和监控
public class AppResumePreRequestBzHandle extends PreRequestBzHandleBase {

    @Override
    protected void register() {

    }

    @Override
    protected void registerStateMachine() {

    }
}

package com.frame.abs.business.controller.preRequest;

import com.frame.abs.business.controller.BusinessControlFactoryBase;

/**
 * 预请求业务处理基类：注册一个分发组件和若干监控组件（CustomApplicationMonitorBase 子类）
 */
public abstract class PreRequestBzHandleBase extends BusinessControlFactoryBase {

}

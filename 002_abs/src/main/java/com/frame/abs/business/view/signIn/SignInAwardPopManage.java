package com.frame.abs.business.view.signIn;

import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * 签到奖励：签到与签到奖励在签到SDK的视图里展示，本对象没有要管的弹窗
 */
public class SignInAwardPopManage extends ToolsObjectBase {
}

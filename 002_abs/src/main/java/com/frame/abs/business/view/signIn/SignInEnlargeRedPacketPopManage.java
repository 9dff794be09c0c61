package com.frame.abs.business.view.signIn;

import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * 签到放大红包：签到的额外奖励在签到SDK的视图里领取，本对象没有要管的弹窗
 */
public class SignInEnlargeRedPacketPopManage extends ToolsObjectBase {
}

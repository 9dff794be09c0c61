package com.frame.abs.business.controller.signInPage.helper.bztool;

import com.frame.abs.frame.base.ToolsObjectBase;

/**
 * 签到红包放大：签到的额外奖励在签到SDK的视图里领取，本工具不再领取
 */
public class SignInAmplificationTool extends ToolsObjectBase {
}

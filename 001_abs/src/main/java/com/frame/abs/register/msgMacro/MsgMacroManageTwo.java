package com.frame.abs.register.msgMacro;

public class MsgMacroManageTwo {

	/**
	 * Unlike the others, this value starts lowercase, and the case is part of the key.
	 */
	public static final String APP_RESTORE_MSG = "appRestoreMsg";
	public static final String ACTIVITY_RESTORE_MSG = "ActivityRestoreMsg";
	public static final String APP_RESTORE_REFRESH_START_WORK_MSG = "AppRestoreRefreshStartWorkMsg";

	public static final String IMMEDIATELY_MODIFY_MSG = "ImmediatelyModifyMsg";
	public static final String CLOSE_SIGN_IN_TASK_COMPLIANCE_PAGE_MSG = "CloseSignInTaskCompliancePageMsg";

	public static final String OPEN_ABNORMAL_POPUP_MSG = "OpenAbnormalPopupMsg";
	public static final String CLOSE_ABNORMAL_POPUP_MSG = "CloseAbnormalPopupMsg";
	public static final String IMMEDIATELY_RETRY_MSG = "ImmediatelyRetryMsg";
	public static final String IMMEDIATELY_UNINSTALL_MSG = "ImmediatelyUninstallMsg";

	/**
	 * The value does not follow the constant name. The key is "LotteryCompletion".
	 */
	public static final String THE_BIG_WHEEL_MSG = "LotteryCompletion";    //抽奖完成消息
}

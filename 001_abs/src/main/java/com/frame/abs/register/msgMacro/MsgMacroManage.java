/*
 * Declares string keys for messages and one control id and has no behaviour of its own; any code
 * using a key must match its exact string, case included, so two constants with the same value
 * could not be told apart.
 */
package com.frame.abs.register.msgMacro;

public class MsgMacroManage {

	/**
	 * Each value is the key itself. Changing a value changes the key while the constant name stays
	 * the same, so keep values distinct.
	 */
	public static final String START_RECEIVING_ADDITIONAL_REWARD_DATA = "StartReceivingAdditionalRewardData";             //开始领取额外奖励数据
	public static final String RECEIVE_AND_WATCH_ADVERTISING_MESSAGE = "ReceiveAndWatchAdvertisingMessage";               //查看广告完成
	public static final String RECEIVE_AND_CLAIM_ADDITIONAL_REWARD_MESSAGES = "ReceiveAndClaimAdditionalRewardMessages";   //领取额外奖励完成
	public static final String ACCEPT_THE_ENLARGED_RED_ENVELOPE_POP_UP_MESSAGE = "AcceptTheEnlargedRedEnvelopePopUpMessage";   //领取放大红包关闭弹框消息
	public static final String SIGN_IN_RED_ENVELOPE_AMPLIFICATION_CONTROL_ID = "SignInRedEnvelopeAmplificationControlId";//签到页红包弹框控制ID
	public static final String SIGN_IN_OBJECTS_ADDITIONAL_REWARD_CLAIM_MESSAGE = "SignInObjectsAdditionalRewardClaimMessage";//签到页领取额外奖励消息
	public static final String RE_REWARDS_CHECK_IN_FORMATION_AND_RECEIVE_MESSAGES = "ReRewardsCheckInFormationAndReceiveMessages";

	/**
	 * Unlike the others, this value starts lowercase, and the case is part of the key.
	 */
	public static final String APP_RESTORE_MSG = "appRestoreMsg";
	/**
	 * Differs from appRestoreMsg in both wording and case, so the app-level and activity-level
	 * restore keys never collide.
	 */
	public static final String ACTIVITY_RESTORE_MSG = "ActivityRestoreMsg";
	public static final String APP_RESTORE_REFRESH_START_WORK_MSG = "AppRestoreRefreshStartWorkMsg";

	public static final String IMMEDIATELY_MODIFY_MSG = "ImmediatelyModifyMsg";
	public static final String CLOSE_SIGN_IN_TASK_COMPLIANCE_PAGE_MSG = "CloseSignInTaskCompliancePageMsg";

	/**
	 * Open and close keys for the abnormal popup, followed by its retry and uninstall actions;
	 * each has a distinct value so a receiver can tell them apart with equals.
	 */
	public static final String OPEN_ABNORMAL_POPUP_MSG = "OpenAbnormalPopupMsg";
	public static final String CLOSE_ABNORMAL_POPUP_MSG = "CloseAbnormalPopupMsg";
	public static final String IMMEDIATELY_RETRY_MSG = "ImmediatelyRetryMsg";
	public static final String IMMEDIATELY_UNINSTALL_MSG = "ImmediatelyUninstallMsg";

	/**
	 * The value does not follow the constant name. The key is "LotteryCompletion".
	 */
	public static final String THE_BIG_WHEEL_MSG = "LotteryCompletion";    //抽奖完成消息
}

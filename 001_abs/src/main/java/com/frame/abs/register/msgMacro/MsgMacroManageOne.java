package com.frame.abs.register.msgMacro;

public class MsgMacroManageOne {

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
}

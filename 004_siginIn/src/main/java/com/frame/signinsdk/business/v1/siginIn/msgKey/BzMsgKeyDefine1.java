package com.frame.signinsdk.business.v1.siginIn.msgKey;

/**
 * 签到SDK的消息关键字
 */
public class BzMsgKeyDefine1 {
    //更新签到数据（连续签到天数）消息
    public static final String UPDATA_SIGNIN_DATA_MSG = "UPDATA_SIGNIN_DATA_MSG";
}

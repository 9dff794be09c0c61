package com.frame.signinsdk.business.v1.siginIn.define;

/**
 * 签到SDK的工具、数据、视图对象关键字（Factoray中的key）
 */
public class BzDefine1 {
    //签到页面工具
    public static final String SiginDataShowTool = "SiginDataShowTool";
    //提现页面工具
    public static final String WithdrawalPageTool = "WithdrawalPageTool";

    //签到列表数据
    public static final String SiginDataManage = "SiginDataManage";
    //用户签到数据
    public static final String UserData = "UserData";
    //视频观看次数上传
    public static final String UpdateSeeVedioCount = "UpdateSeeVedioCount";
    //签到
    public static final String SignIn = "SignIn";

    //签到页视图
    public static final String SiginView = "SiginView";
    //签到视频视图
    public static final String SiginVedioView = "SiginVedioView";
    //签到规则视图
    public static final String SiginRuleView = "SiginRuleView";
}

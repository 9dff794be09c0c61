/*
 * Holds the shared string constants of the business package: the field keys of a sync result, two
 * sync direction words, data and module ids, and a long run of message names grouped under
 * headings by feature. Every member is a public static final String set from a literal, so the
 * class keeps no state and needs no instance and no order of calls. Java treats such fields as
 * compile-time constants and copies their values into each class that reads them, so a changed
 * value only reaches those classes once they are recompiled.
 */
package com.frame.abs.business;

/**
 * No constructor is declared, so Java supplies an implicit public no-argument one; an instance
 * would add nothing, since every member is static and is reached through the class name.
 */
public class CommonMacroManage {

    // 同步结果字段键
    public static final String syncErrCode = "errCode";
    public static final String syncErrMsg = "errMsg";
    public static final String syncObjKey = "objKey";

    // 启动开场流程
    public static final String START_MODULE_REQUSET_START_MSG = "StartModuleRequsetStartMsg"; // 启动模块-请求开始消息
    public static final String START_MODULE_COMPLETE_MSG = "StartModuleCompleteMsg"; // 启动模块-完成消息
    public static final String START_MODULE_ALL_COMPLETE_MSG = "StartModuleAllCompleteMsg"; // 启动模块-全部完成消息
    public static final String START_MODULE_FAIL_MSG = "StartModuleFailMsg"; // 启动模块-失败消息
    public static final String START_MODULE_EXECUTE_MSG = "StartModuleExecuteMsg"; // 启动模块-执行
    /**
     * This name differs from NO_TIMELY_CONFIG_COMPLETE_MSG further down only by the START_MODULE_
     * prefix, and the two values stay distinct strings, so code testing one never matches the
     * other.
     */
    public static final String START_MODULE_NO_TIMELY_COMPLETE_MSG = "StartModuleNoTimelyCompleteMsg"; // 启动模块-非即时配置完成消息
    public static final String START_MODULE_PARALLELING_FAIL_MSG = "StartModuleParallelingFailMsg"; // 启动模块-并行执行失败异常消息
    /**
     * Sits in the startup group although its value names a withdraw record list; the heading
     * comments group nothing in the language, and every constant lives in one flat namespace of
     * the class.
     */
    public static final String START_INIT_WITHDRAW_RECORD_LIST_MSG = "StartInitWithdrawRecordListMsg"; // - 启动流程 init withdraw record list msg

    // SDKManage
    public static final String SDK_INIT_MSG = "SdkInitMsg";  // sdk 初始化
    public static final String SDK_OPEN_LIST_MSG = "SdkOpenListMsg";  // sdk 开屏

    // SERVERTIME_TIME
    public static final String UPDATE_USER_GOLD_VIEW_MSG = "UpdateUserGoldViewMsg"; // 更新用户金币(余额)页面
    public static final String USER_DATA_INIT_MSG = "UserDataInitMsg"; // 用户数据 - 初始化消息

    // 参数
    public static final String GET_USER_GOLD_COMPLET_MSG = "GetUserGoldCompletMsg";
    public static final String USER_DATA_ID = "UserDataId";
    /**
     * Start, complete and fail names plus an id recur in several groups, here and in base config,
     * ad config download, account withdraw tips, chat page and task page; nothing in this class
     * ties them together or fixes an order among them.
     */
    public static final String NO_TIMELY_CONFIG_COMPLETE_MSG = "NoTimelyConfigCompleteMsg"; // 非即时模块完成消息
    public static final String NO_TIMELY_CONFIG_FAIL_MSG = "NoTimelyConfigFailMsg"; // 非即时模块失败消息
    public static final String NO_TIMELY_CONFIG_START_MSG = "NoTimelyConfigStartMsg"; // 非即时模块开始消息
    public static final String NO_TIMELY_CONFIG_ID = "NoTimelyConfigId"; // 非即时模块ID

    // SYNC
    public static final String SYNC_TYPE_DOWNLOAD = "download";
    public static final String SYNC_TYPE_UPLOAD = "upload";

    // PopConfigmanage
    public static final String POP_CONFIGMANAGE_DATA_ID = "PopConfigmanageDataId"; // 缓存未开弹框数据

    // FamousquoteId
    public static final String FAMOUSQUOTE_ID = "FamousquoteId"; // 名言警句

    // PlanetLand
    public static final String PLANET_LAND_ID = "PlanetLandId"; // 星球大地
    public static final String PLANET_LAND_CALL_BACK_MSG = "PlanetLandCallBackMsg"; // 星球大地回调
    public static final String PLANET_LAND_ORDER_VERIFY_MSG = "PlanetLandOrderVerifyMsg"; // 建立订单验证


    // RankConfig
    public static final String RANK_CONFIG_ID = "RankConfigId"; // 排行配置

    // ConfigAdConfigData
    public static final String CONFIG_AD_CONFIG_DATA = "CONFIG_AD_CONFIG_DATA"; // 广告配置数据
    /**
     * Shares its comment with the constant above but carries a different value, so the two never
     * compare equal.
     */
    public static final String CONFIG_AD_CONFIG_DATA_V2 = "CONFIG_AD_CONFIG_DATA_V2"; // 广告配置数据
    /**
     * Returns to camel case values, so this group mixes two naming styles and no rule maps a
     * constant name to its value for all of them.
     */
    public static final String CONFIG_UNLOCK_INFO = "ConfigUnlockInfo"; // 挂载管理
    public static final String CONFIG_CODE_AD_INTERVAL = "ConfigCodeAdInterval"; // config code ad interval

    // BaseConfig
    public static final String BASE_CONFIG_COMPLETE_MSG = "BaseConfigCompleteMsg"; // 基础存储模块完成消息
    public static final String BASE_CONFIG_FAIL_MSG = "BaseConfigFailMsg"; // 基础存储模块失败消息
    public static final String BASE_CONFIG_START_MSG = "BaseConfigStartMsg"; // 基础存储模块基础开始消息
    public static final String BASE_CONFIG_ID = "BaseConfigId"; // 基础存储模块, 请求相关任务,获取用户信息，并初始化用户界面

    // MSG_STATE_MACHINE - 状态机管理
    public static final String MSG_STOP_SHOW_MSG = "MsgStopShowMsg";
    public static final String MSG_RESUME_SHOW_MSG = "MsgResumeShowMsg";


    // AdUploadDataSync
    public static final String AD_UPLOAD_DATA_SYNC_MSG = "AdUploadDataSyncMsg"; // 广告上传数据同步

    // AdConfigDownload
    public static final String AD_CONFIG_DOWNLOAD_COMPLETE_MSG = "AdConfigDownloadCompleteMsg"; // 广告配置下载
    public static final String AD_CONFIG_DOWNLOAD_FAIL_MSG = "AdConfigDownloadFailMsg"; // 广告配置下载失败
    public static final String AD_CONFIG_DOWNLOAD_START_MSG = "AdConfigDownloadStartMsg"; // 广告配置下载开始
    public static final String AD_CONFIG_DOWNLOAD_ID = "AdConfigDownloadId"; // 广告配置下载id

    // CustomApplicationMonitor - 自定义应用监测
    public static final String CUSTOM_APPLICATION_MONITOR_COMPLETE_MSG = "CustomApplicationMonitorCompleteMsg"; // 自定义应用监测完成
    // MonitorApplicationInitState
    public static final String MONITOR_APPLICATION_FINISH_TASK_AWARD = "MonitorApplicationFinishTaskAward"; // monitor application finish task award
    public static final String MONITOR_APPLICATION_FINISH_WITHDRAW = "MonitorApplicationFinishWithdraw"; // monitor application finish withdraw
    public static final String MONITOR_APPLICATION_START = "MonitorApplicationStart"; // monitor application start
    public static final String MONITOR_APPLICATION_ID = "MonitorApplicationId"; // monitor application id
    // MonitorPopNoOpen - 缓存开屏弹框
    public static final String MONITOR_POP_NO_OPEN_MSG_HANDLE = "MonitorPopNoOpenMsgHandle"; // 监测缓存弹框消息处理

    // AppreciateAnalyse
    public static final String APPRECIATE_ANALYSE_ID = "AppreciateAnalyseId"; // 欣赏解析首页
    /**
     * One id and two page-open names make up this group; the detail value differs from the page
     * value only by the word Detail.
     */
    public static final String APPRECIATE_ANALYSE_PAGE_OPEN_MSG = "AppreciateAnalysePageOpenMsg"; // -  欣赏解析打开页面
    public static final String APPRECIATE_ANALYSE_DETAIL_PAGE_OPEN_MSG = "AppreciateAnalyseDetailPageOpenMsg"; // -  欣赏解析明晰打开页面
    // UserData
    public static final String USER_DATA_COMPLETE_MSG = "UserDataCompleteMsg"; // 用户数据完成消息
    public static final String USER_DATA_FAIL_MSG = "UserDataFailMsg"; // 用户数据失败消息

    // HttpApi-接口
    public static final String HTTP_API_START_DOWNLOAD = "HttpApiStartDownload";
    public static final String HTTP_API_START_UPLOAD = "HttpApiStartUpload";

    // MY_PAGE-我的界面
    public static final String MY_PAGE_WITHDRAW_DETAOL_INIT = "MyPageWithdrawDetaolInit"; // 普通-我的界面-提现明细详情页面
    public static final String MY_PAGE_EARN_DETAOL_INIT = "MyPageEarnDetaolInit"; // 普通-我的界面-收益明细详情页面

    // 普通 HOME_PAGE-首页
    public static final String HOME_PAGE_INIT_MSG = "HomePageInitMsg"; // 普通-首页-初始化消息
    public static final String HOME_PAGE_OPEN_MSG = "HomePageOpenMsg"; // 普通-首页-打开消息
    // V7-签到消息相关定义
    public static final String V7_SIGN_IN_PAGE_ID = "V7SignInPageId"; // v7
    public static final String V7_SIGN_IN_MSG_PAGE_OPEN = "V7SignInMsgPageOpen"; // - 签到-消息页面打开
    public static final String V7_SIGN_IN_TASK_COMPLIANCE_PAGE_OPEN_MSG = "V7SignInTaskCompliancePageOpenMsg"; // - 签到-任务合规
    public static final String V7_SIGN_IN_MSG_PAGE_INIT_MSG = "V7SignInMsgPageInitMsg";
    public static final String V7_SIGN_IN_AWARD_POP_MSG = "V7SignInAwardPopMsg"; // v7 - 签到-奖励弹框
    public static final String V7_SIGN_IN_PAGE_SYNC_MSG = "V7SignInPageSyncMsg"; //  V7-签到-信息同步
    public static final String V7_SIGN_IN_PAGE_SYNC_COMPLETE_MSG = "V7SignInPageSyncCompleteMsg"; //  V7-签到-信息同步完成
    public static final String V7_SIGN_IN_PAGE_SYNC_COMPLETE_INIT_MSG = "V7SignInPageSyncCompleteInitMsg"; //  V7-签到-同步完成-初始化
    // GuideV4 - 引导
    public static final String GUIDE_V4_MSG_PAGE_OPEN = "GuideV4MsgPageOpen"; // 引导-页面打开
    public static final String GUIDE_V4_MSG_SHOW_ALL_TYPE = "GuideV4MsgShowAllType"; // 引导-显示全部类型
    public static final String GUIDE_V4_MSG_CREATE_CONENT_COMPLETE = "GuideV4MsgCreateConentComplete"; // 引导-内容创建完成
    public static final String GUIDE_V4_CHANGE_SHOW_CONTENT_MSG = "GuideV4ChangeShowContentMsg"; // 引导-切换显示内容
    public static final String GUIDE_V4_CONTROL_TASK_GUIDE = "GuideV4ControlTaskGuide"; // 引导-控制任务引导
    public static final String GUIDE_V4_TABOPTIONHANDLE_SELECTED_TAB_MSG = "GuideV4TaboptionhandleSelectedTabMsg"; // 引导-选中标签
    // CanPlayPage
    public static final String TASK_CAN_PLAY_PAGE_MSG = "TaskCanPlayPageMsg"; // 可以玩
    // PageMsgHandleAdapter
    public static final String PLAYING_V4_PAGE_MSG_STATE_MACHINE_COMPLETE = "PlayingV4PageMsgStateMachineComplete";
    public static final String PLAYING_V4_PAGE_MSG_STATE_MACHINE_FAILED = "PlayingV4PageMsgStateMachineFailed";
    // ChatPageGroupInfo
    public static final String GROUP_MSG_INIT_MSG = "GroupMsgInitMsg"; // 群消息初始化消息
    // ChatPageGroupHistoryInfo
    public static final String GROUP_HISTORY_MSG_INIT_MSG = "GroupHistoryMsgInitMsg"; // 群历史消息初始化消息
    // Playingv4Callback - 播放回调管理
    public static final String ACTIVITY_PAGE_COMPLETE_UPDATE_MSG = "ActivityPageCompleteUpdateMsg"; // 更新 - 最终刷新页面消息
    // Playingv4RewardHandleConfig
    public static final String INSTALL_GUIDE_CLICK_MSG = "InstallGuideClickMsg"; // 触发安装指导消息
    // Playingv4AdAwardHandle - 视频，插屏广告奖励处理
    public static final String RED_AWARD_GET_MSG = "RedAwardGetMsg"; // 扩大奖励领取
    /**
     * The value starts with a lower case v, unlike RED_AWARD_GET_MSG beside it, so
     * "VideoPlayMsg".equals(VIDEO_PLAY_MSG) is false.
     */
    public static final String VIDEO_PLAY_MSG = "videoPlayMsg";
    // ActivityPageCommon - 活动页面-页面
    public static final String ACTIVITY_PAGE_COMPLETE_MSG = "ActivityPageCompleteMsg"; // - 活动页面-完成消息
    public static final String ACTIVITY_PAGE_COMPLETE_WATCH_VIDEO_MSG = "ActivityPageCompleteWatchVideoMsg"; // - 活动页面-完成-看视频
    public static final String ACTIVITY_WATCH_VIDEO_COMPLETE_MSG_HANDLE = "ActivityWatchVideoCompleteMsgHandle"; // - 活动页面-看视频完成处理
    public static final String ACTIVITY_PAGE_INIT_MSG = "ActivityPageInitMsg"; // - 活动页面-初始化页面
    public static final String ACTIVITY_PAGE_SYNC_MSG = "ActivityPageSyncMsg"; // - 活动页面-同步
    public static final String ACTIVITY_PAGE_OPEN_MSG = "ActivityPageOpenMsg"; // 活动页面-端内页面打开
    public static final String ACTIVITY_PAGE_CLOSE_COUNT_DOWN_MSG = "ActivityPageCloseCountDownMsg"; // 活动页面-端内页面关闭倒计时
    // ActivityPopGetMyMoneyAll - 活动弹框-收获我的豆子- 开启弹框
    public static final String ACTIVITY_POP_GET_MY_MONEY_MSG = "ActivityPopGetMyMoneyMsg"; // -  活动弹框-收获我的豆子-
    // ActivityPopNoOpen - 活动弹框-缓存弹框
    public static final String ACTIVITY_POP_NO_OPEN_MSG = "ActivityPopNoOpenMsg"; // -  活动弹框-缓存弹框
    // ActivityTaskMgr - 活动任务管理器
    public static final String GET_ACTIVITY_TASK_MONEY_MSG = "GetActivityTaskMoneyMsg"; // -  查询活动任务金额
    public static final String GET_ACTIVITY_TASK_MONEY_COMPLETE_MSG = "GetActivityTaskMoneyCompleteMsg"; // -  查询活动任务金额完成
    public static final String START_ACTIVITY_TASK_COMPLETE_ANIM_MSG = "StartActivityTaskCompleteAnimMsg"; // - 开启活动任务完成动画
    //PlayingV4_Order-订单
    public static final String UPLOAD_ORDER_REQUSET_START_MSG = "UploadOrderRequsetStartMsg"; // 上传订单请求开始消息
    // Playingv4PageCountDownCompleteWin - 倒计时完成弹框
    public static final String RECOMMEND_TASK_MSG = "RecommendTaskMsg";
    // ActivitySuccessfulWindowGet - 活动奖励成功弹框
    public static final String START_PLAY_RED_AWARD_ANIM_MSG = "StartPlayRedAwardAnimMsg";
    // Tga - 活动
    public static final String START_VIDEO_ACTIVITY_COMPLETE_ANIM_MSG = "StartVideoActivityCompleteAnimMsg"; // - 开启视频完成动画
    // PlayingV4_NewnPeopleVerify - 新人完成验证
    public static final String START_NEW_PEOPLE_VIDEO_ACTIVITY_MSG = "StartNewPeopleVideoActivityMsg";
    public static final String NEW_PEOPLE_VIDEO_ACTIVITY_COMPLETE = "NewPeopleVideoActivityComplete";
    public static final String NEW_PEOPLE_TASK_TIPS_MSG = "NewPeopleTaskTipsMsg"; // 新手任务倒计时-消息
    // Playingv4_WatchRedAwardCommon - 看红包广告通用
    public static final String START_RED_INSERT_AD_MSG = "StartRedInsertAdMsg";
    public static final String RED_INSERT_AD_COMPLETE_MSG = "RedInsertAdCompleteMsg";
    public static final String RED_MSG_START_WATCH_MSG = "RedMsgStartWatchMsg"; // 红包-开始观看
    public static final String RED_MSG_WATCH_COMPLETE_MSG = "RedMsgWatchCompleteMsg"; // 红包-观看完成
    // GeneralAd - 通用广告
    public static final String START_GENERAL_WATCH_INSERT_AD_MSG = "StartGeneralWatchInsertAdMsg"; // 通用-开始观看插屏广告
    public static final String GENERAL_WATCH_INSERT_AD_COMPLETE_MSG = "GeneralWatchInsertAdCompleteMsg"; // 通用-插屏广告观看完成
    public static final String START_GENERAL_WATCH_REWARD_VIDEO_MSG = "StartGeneralWatchRewardVideoMsg"; // 通用-开始观看激励视频
    public static final String GENERAL_WATCH_REWARD_VIDEO_COMPLETE_MSG = "GeneralWatchRewardVideoCompleteMsg"; // 通用-激励视频观看完成
    // TaskAwardCloseNoTipsPop - 关闭无特殊判断弹框
    public static final String TASK_AWARD_CLOSE_REQUSET_START_MSG = "TaskAwardCloseRequsetStartMsg"; // - 任务奖励-打开提示-关闭-无特殊判断
    // Playingv4RedSlbAwardReq - 红系列条广告奖励领取
    public static final String TASK_SHORTCUT_EXECUTE_START_MSG = "TaskShortcutExecuteStartMsg"; // - 任务捷径-开始执行
    public static final String TASK_SHORTCUT_EXECUTE_COMPLETE_MSG = "TaskShortcutExecuteCompleteMsg"; // - 任务捷径-执行完成
    // PlayingV4_NewnPeopleVerifyCommon - 新人验证通用
    public static final String NEW_PEOPLE_VERIFY_MSG = "NewPeopleVerifyMsg"; // - 新人验证-看视频奖励领取
    public static final String NEW_PEOPLE_VERIFY_NO_OPEN_MSG = "NewPeopleVerifyNoOpenMsg"; // - 新人验证-看视频奖励领取-预留配置
    // V7SignIn - 签到
    public static final String SIGNIN_WATCH_REWARD_VIDEO_COMPLETE_MSG = "SigninWatchRewardVideoCompleteMsg";
    public static final String START_SIGNIN_WATCH_REWARD_VIDEO_MSG = "StartSigninWatchRewardVideoMsg";
    public static final String SIGNIN_GUIDE_POP_BUTTON_CLICK_MSG = "SigninGuidePopButtonClickMsg"; // V7 - 签到指导-点击按键
    public static final String SIGNIN_GUIDE_POP_CLOSE_CLICK_MSG = "SigninGuidePopCloseClickMsg"; // V7 - 签到指导-点击关闭
    public static final String SIGNIN_GUIDE_POP_SYNC_MSG = "SigninGuidePopSyncMsg"; // V7 - 签到指导-同步指导
    public static final String SIGNIN_GUIDE_POP_NO_OPEN_MSG = "SigninGuidePopNoOpenMsg"; // V7 - 签到指导-缓存弹框
    /**
     * Written SIGN_IN in the name and SignIn in the value, unlike the SIGNIN names above it;
     * equals tells "SignIn" and "Signin" apart.
     */
    public static final String SIGN_IN_GUIDE_POP_CHANGE_DATA_MSG = "SignInGuidePopChangeDataMsg";
    // V3Tga - 小指监测
    public static final String OPEN_FLEXIBLEEMP_AGREEMENT_PAGE_MSG = "OpenFlexibleempAgreementPageMsg"; // V3Tga -  - 小指监测-基础打开页面
    // FlexibleempAgreement - 小指监测协议
    public static final String OPEN_PRIVACY_AGREEMENT_PAGE_MSG = "OpenPrivacyAgreementPageMsg"; // - 隐私协议打开页面
    public static final String OPEN_FILING_PAGE_MSG = "OpenFilingPageMsg"; // - 备案问题打开页面
    public static final String OPEN_USER_AGREEMENT_PAGE_MSG = "OpenUserAgreementPageMsg"; // - 用户协议打开页面
    // 注册引导弹框操作
    public static final String OPEN_MY_PAGE_EARN_DETAl = "OpenMyPageEarnDetal"; // ComplianceRegisterTipsPop - 注册引导弹框打开我的收益明细
    public static final String OPEN_GENERAL_SECOND_POP_MSG = "OpenGeneralSecondPopMsg"; // ComplianceRegisterTipsPop - 打开二次确认弹框
    /**
     * Its value spells Detail in full, so it never equals the value of OPEN_MY_PAGE_EARN_DETAl
     * even after removing the Open or Update prefix.
     */
    public static final String UPDATE_MY_PAGE_EARN_DETAl = "UpdateMyPageEarnDetail"; // ComplianceRegisterTipsPop - 更新收益明细
    public static final String OPEN_SIGNIN_POP_MSG = "OpenSigninPopMsg"; // ComplianceRegisterTipsPop - 引导弹框
    // WatchVideoPop - 观看视频弹框
    public static final String WATCH_VIDEO_POP_OPEN_MSG = "WatchVideoPopOpenMsg";
    public static final String WATCH_VIDEO_POP_NO_OPEN_MSG = "WatchVideoPopNoOpenMsg";
    // WatchVideoActivity - 看视频活动
    public static final String WATCH_VIDEO_ACTIVITY_WATCH_VIDEO_MSG = "WatchVideoActivityWatchVideoMsg"; // 看视频活动-观看视频
    public static final String WATCH_VIDEO_ACTIVITY_WATCH_VIDEO_COMPLETE_MSG = "WatchVideoActivityWatchVideoCompleteMsg"; // 看视频活动-观看视频完成
    // RegisterTipsDialog - 注册提示弹框
    public static final String REGISTER_TIPS_POP_OPEN_MSG = "RegisterTipsPopOpenMsg";
    public static final String REGISTER_TIPS_POP_UNCOMPLETE_CLICK_MSG = "RegisterTipsPopUncompleteClickMsg";
    public static final String REGISTER_TIPS_POP_COMPLETE_CLICK_MSG = "RegisterTipsPopCompleteClickMsg";
    // CardProgressPop - 卡片进度
    public static final String CARD_PROGRESS_POP_OPEN_MSG = "CardProgressPopOpenMsg"; // 卡片进度打开弹框
    // TimeKillerPopNoOpen - 限时用户缓存-开屏
    public static final String WITHDRAW_ACCOUNT_CHANGE_SUC_MSG = "WithdrawAccountChangeSucMsg";
    // OfficialCloseWebView - 官方 - 关闭WebView
    public static final String OPEN_INSTALL_GUIDE_POP_MSG = "OpenInstallGuidePopMsg"; //  GeneralGetRewardPopCloseButtonClickTipsMsgHandle - 弹框-二次弹框提示
    // Main - 提现页面监听
    public static final String WITHDRAW_PAGE_OPEN_MSG = "WithdrawPageOpenMsg"; // WithdrawPageOpen-提现页面打开
    // ManageModuleSync - 模块管理-同步
    public static final String START_BIND_ALIPAY_MSG = "StartBindAlipayMsg";
    // PopConfigmanageGeneralSec - 通用缓存弹框-二次确认
    public static final String OPEN_GENERAL_GET_REWARD_POP = "OpenGeneralGetRewardPop";
    public static final String GENERAL_GET_REWARD_POP_BUTTON_CLICK_MSG = "GeneralGetRewardPopButtonClickMsg"; // 通用领奖弹框-点击按键
    // HcHomePage - 安全首页
    public static final String HOME_PAGE_REQUSET_START_MSG = "HomePageRequsetStartMsg"; // 安全-首页 请求开始
    // HcNotePage
    public static final String NOTE_PAGE_OPEN_MSG = "NotePageOpenMsg"; // HcPageNoteList - 安全-页面笔记打开
    // CanWithdrawPopManageRegisterCanWithdrawPop- 账号验证成功弹框
    public static final String OPEN_ACCOUNT_VERIFY_POP_MSG = "OpenAccountVerifyPopMsg"; // 打开账号验证弹框
    // WithdrawRequest
    public static final String WITHDRAW_REQUSET_START_MSG = "WithdrawRequsetStartMsg";
    // HcGeneralSafePop - 通用安全弹框
    public static final String GENERAL_SECOND_POP_CONFIRM_MSG = "GeneralSecondPopConfirmMsg";
    // SignInQuestion
    public static final String OPEN_SIGN_IN_GUIDE_POP_MSG = "OpenSignInGuidePopMsg";
    // SecondReport- 推送注册提示（开启弹框）
    public static final String POPWIN_OPEN_ENTRY_WARN = "PopwinOpenEntryWarn";
    public static final String POPWIN_OPEN_ENTRY_WARN_ID = "PopwinOpenEntryWarnId";
    public static final String POPWIN_ENTRY_WARN_DETAIL = "PopwinEntryWarnDetail";
    // CanWithdrawPop - 可提现弹框
    public static final String CAN_WITHDRAW_POP_MSG = "CanWithdrawPopMsg";
    // SignInGuidePopNoOpenDownTime - 签到指导弹框-缓存
    public static final String TOURIST_SIGNIN_POP_COMPLETE_MSG = "TouristSigninPopCompleteMsg";


    // WithdrawApply - 普通用户提现
    public static final String WITHDRAW_PAGE_INIT_MSG = "WithdrawPageInitMsg"; // 提现-初始化页面消息
    public static final String WITHDRAW_PAGE_WITHDRAW_WAY_INIT_MSG = "WithdrawPageWithdrawWayInitMsg"; // 提现-初始化提现方式消息
    public static final String WITHDRAW_PAGE_WATCH_VIDEO_COMPLETE_MSG = "WithdrawPageWatchVideoCompleteMsg"; // 提现-观看提现完成消息
    public static final String WITHDRAW_PAGE_WATCH_VIDEO_MSG = "WithdrawPageWatchVideoMsg";

    // WithdrawRecord - 账单列表
    public static final String OPEN_WITHDRAW_RECORD_PAGE_MSG = "OpenWithdrawRecordPageMsg";

    // WithdrawRecordDetail - 账单详情
    public static final String OPEN_WITHDRAW_RECORD_DETAIL_PAGE_MSG = "OpenWithdrawRecordDetailPageMsg"; // 打开 - 提现记录详情页面消息
    public static final String WITHDRAW_RECORD_DETAIL_BASE_INFO_INIT_MSG = "WithdrawRecordDetailBaseInfoInitMsg"; // 初始化 基础信息
    public static final String WITHDRAW_RECORD_DETAIL_STATE_INFO_INIT_MSG = "WithdrawRecordDetailStateInfoInitMsg"; // 初始化 状态信息

    // Account - 账户
    public static final String OPEN_TOURIST_SIGNIN_POP_MSG = "OpenTouristSigninPopMsg"; // 打开游客弹框
    public static final String START_BIND_WECHAT_MSG = "StartBindWechatMsg"; // 开始 - 绑定微信消息
    public static final String START_BIND_REAL_NAME_MSG = "StartBindRealNameMsg"; // 开始 - 绑定真实姓名消息
    public static final String ACCOUNT_VERIFY_SUC_MSG = "AccountVerifySucMsg"; // 提现账号验证成功消息
    public static final String ACCOUNT_REFRESH_MSG = "AccountRefreshMsg"; // 刷新账号
    public static final String OPEN_RED_AWARD_RECORD_PAGE_MSG = "OpenRedAwardRecordPageMsg"; // 打开 - 扩大奖励记录页面消息
    public static final String OPEN_SIGNIN_PAGE_MSG = "OpenSigninPageMsg"; // 打开 - 签到页面消息
    public static final String BIND_ALIPAY_COMPLETE_MSG = "BindAlipayCompleteMsg"; // 绑定支付宝完成消息
    public static final String BIND_WECHAT_COMPLETE_MSG = "BindWechatCompleteMsg"; // 绑定微信完成消息
    public static final String BIND_REAL_NAME_COMPLETE_MSG = "BindRealNameCompleteMsg"; // 绑定真实姓名完成消息
    public static final String ACCOUNT_MONEY_REQUEST_MSG = "AccountMoneyRequestMsg"; // 用户收益余额请求状态完成消息
    /**
     * These three share the prefix AccountWithdrawTipsSync and differ only in Start, Complete and
     * Fail.
     */
    public static final String ACCOUNT_WITHDRAW_TIPS_SYNC_START_MSG = "AccountWithdrawTipsSyncStartMsg"; // 账号提现金额同步开始消息
    public static final String ACCOUNT_WITHDRAW_TIPS_SYNC_COMPLETE_MSG = "AccountWithdrawTipsSyncCompleteMsg"; // 账号提现金额同步完成消息
    public static final String ACCOUNT_WITHDRAW_TIPS_SYNC_FAIL_MSG = "AccountWithdrawTipsSyncFailMsg"; // 账号提现金额同步失败消息

    // WithdrawApplySuccess
    public static final String OPEN_WITHDRAW_APPLY_SUC_POP_MSG = "OpenWithdrawApplySucPopMsg"; // 打开提现申请成功弹框消息
    public static final String OPEN_WITHDRAW_FAIL_CHANGE_POP_MSG = "OpenWithdrawFailChangePopMsg"; // 打开 - 提现失败修改弹框

    // SigninGuidePop - 签到引导弹框
    public static final String CLOSE_SIGNIN_GUIDE_POP_MSG = "CloseSigninGuidePopMsg"; // - 关闭签到引导弹框

    // InstallGuide
    public static final String INSTALL_SOURCE_VERIFY_MSG = "InstallSourceVerifyMsg"; // 安装来源验证
    public static final String INSTALL_SOURCE_VERIFY_SUC_MSG = "InstallSourceVerifySucMsg"; // 安装来源验证成功

    // PageGeneral - 页面-普通
    public static final String HOME_INIT_MSG = "HomeInitMsg";
    public static final String ORDINARY_HOME_PAGE_OPEN_MSG = "OrdinaryHomePageOpenMsg"; // 页面 - 普通 打开页面
    public static final String ORDINARY_HOME_PAGE_INIT_MSG = "OrdinaryHomePageInitMsg"; // 页面 - 普通 初始化页面
    public static final String ORDINARY_MY_PAGE_OPEN_MSG = "OrdinaryMyPageOpenMsg"; // 页面 - 普通 我的页面打开消息
    public static final String TOURIST_PAGE_OPEN_MSG = "TouristPageOpenMsg"; // Tourist

    // SettingPage - 设置页面
    public static final String SETTING_PAGE_OPEN_MSG = "SettingPageOpenMsg"; // 设置页面打开消息

    // ChatPage - 消息页面
    public static final String CHAT_PAGE_OPEN_MSG = "ChatPageOpenMsg";
    /**
     * The chat page sync names follow the same start, complete and fail pattern as the task page
     * group below.
     */
    public static final String CHAT_PAGE_START_SYNC_MSG = "ChatPageStartSyncMsg";
    public static final String CHAT_PAGE_SYNC_COMPLETE_MSG = "ChatPageSyncCompleteMsg";
    public static final String CHAT_PAGE_SYNC_FAIL_MSG = "ChatPageSyncFailMsg";

    // TaskPage - 任务页面
    public static final String TASK_PAGE_SYNC_COMPLETE_MSG = "TaskPageSyncCompleteMsg"; // 任务页面-同步完成消息
    public static final String TASK_PAGE_SYNC_START_MSG = "TaskPageSyncStartMsg"; // 任务页面-同步开始消息
    public static final String TASK_PAGE_SYNC_FAIL_MSG = "TaskPageSyncFailMsg"; // 任务页面-同步失败消息
    public static final String TASK_PAGE_OLD_LIST_INIT_MSG = "TaskPageOldListInitMsg"; // 任务页面-旧列表初始化消息
    public static final String TASK_PAGE_POP_REQUSET_START_MSG = "TaskPagePopRequsetStartMsg"; // 任务页面-开启弹框消息

    // Sdk
    public static final String OPEN_LOG_OFF_POP_MSG = "OpenLogOffPopMsg";

}

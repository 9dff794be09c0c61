/*
 * Maps string keys to newly built instances of the program's tools, business objects and data
 * models, and hands any key it does not recognise to the parent registry. Tool and business
 * lookups compare the whole key exactly. Model lookups first strip any "_"-separated prefix, match
 * on the last segment, and then stamp the full key onto the built object. View, frame and monitor
 * lookups have no entries of their own and always defer to the parent, and the two init methods
 * return empty maps. Message routing turns a message into an event key through the MessageToEvent
 * tool, looks up a business object key through EventBind, and asks the parent only when nothing is
 * bound there.
 */
package com.frame.abs.business;

import com.frame.abs.business.agreement.RequestAgreement;
import com.frame.abs.business.agreement.ReturnAgreement;
import com.frame.abs.business.agreement.ReturnAgreementManage;
import com.frame.abs.business.controller.accountWithdrawTips.bztool.AccountWithdrawTipsStateMachine;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityRewardRecord;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.CreatActivityTaskInfoTool;
import com.frame.abs.business.controller.baseConfig.helper.BaseConfigStateMachine;
import com.frame.abs.business.controller.billingDetailsPage.helper.bztool.DetailsTabRecord;
import com.frame.abs.business.controller.chatPage.helper.ChatPageStateMachine;
import com.frame.abs.business.controller.noTimely.helper.NoTimelyStateMachine;
import com.frame.abs.business.controller.planetland.bztool.PlanetLandTool;
import com.frame.abs.business.controller.signInPage.helper.V7SignInStateMachine;
import com.frame.abs.business.controller.signInPage.helper.bztool.SignInAmplificationTool;
import com.frame.abs.business.controller.startModule.bztool.StartStateRecord;
import com.frame.abs.business.controller.startModule.bztool.uiConfig.UIConfigInitTool;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageOpenTool;
import com.frame.abs.business.controller.taskPage.bztool.TaskPageUpdateRecord;
import com.frame.abs.business.controller.taskPage.bztool.TaskTopTabTool;
import com.frame.abs.business.controller.taskPage.helper.TaskPageStateMachine;
import com.frame.abs.business.controller.userData.helper.UserDataStateMachine;
import com.frame.abs.business.model.ActivityGroupRecord;
import com.frame.abs.business.model.AdClickRecord;
import com.frame.abs.business.model.AdTypeInterval;
import com.frame.abs.business.model.AwardGetInfo;
import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.business.model.DeviceInfo;
import com.frame.abs.business.model.PackageInfo;
import com.frame.abs.business.model.PayInfoManage;
import com.frame.abs.business.model.ServerInfo;
import com.frame.abs.business.model.StageWithdrawalDataQuery;
import com.frame.abs.business.model.TaskShowConfig;
import com.frame.abs.business.model.TypeConversion;
import com.frame.abs.business.model.WatchVideoGainMoney;
import com.frame.abs.business.model.accountVerify.PaymentInfoCheckData;
import com.frame.abs.business.model.activityRewardDetail.ActivityRewardDetail;
import com.frame.abs.business.model.adCountSendValid.CodeFactory;
import com.frame.abs.business.model.adInterval.CodeAdInterval;
import com.frame.abs.business.model.adInterval.CodeAdIntervalDataManage;
import com.frame.abs.business.model.adInterval.CodeAdIntervalManage;
import com.frame.abs.business.model.appreciateAnalysePage.AppreciateAnalyseConfig;
import com.frame.abs.business.model.billingDetailsPage.AllWithdrawalApplySummary;
import com.frame.abs.business.model.billingDetailsPage.DayStatisticsGoldFlowObjManage;
import com.frame.abs.business.model.billingDetailsPage.UserGoldFlow;
import com.frame.abs.business.model.billingDetailsPage.UserWithdrawObjManage;
import com.frame.abs.business.model.chatPage.ChatGroupInfo;
import com.frame.abs.business.model.chatPage.GroupAdCodeRecord;
import com.frame.abs.business.model.chatPage.GroupDetailInfo;
import com.frame.abs.business.model.chatPage.GroupMsgIndexRecord;
import com.frame.abs.business.model.homePage.GroupInfo;
import com.frame.abs.business.model.homePage.GroupListInfo;
import com.frame.abs.business.model.homePage.RegionInfoRecord;
import com.frame.abs.business.model.localFileModel.AppBaseConfig;
import com.frame.abs.business.model.localFileModel.AppModifyFile;
import com.frame.appTest.frame.iteration.tools.SdkConfig;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.newPeople.NewPeopleVideoActivityRecord;
import com.frame.abs.business.model.newPeople.NewPeopleVideoConfig;
import com.frame.abs.business.model.ordinaryHomePageV2.FamousQuoteConfig;
import com.frame.abs.business.model.ordinaryHomePageV2.RankConfig;
import com.frame.abs.business.model.payModule.FlexibleEmpAgreementInfo;
import com.frame.abs.business.model.popconfig.PopFactoryConfig;
import com.frame.abs.business.model.popconfig.PopIntervalRecord;
import com.frame.abs.business.model.redAwardPage.RedRewardData;
import com.frame.abs.business.model.settingPage.LogOffInfo;
import com.frame.abs.business.model.signInData.GetSignInObjGroupBonus;
import com.frame.abs.business.model.signInData.SignInGroup;
import com.frame.abs.business.model.signInData.SignInGroupBonus;
import com.frame.abs.business.model.signInData.SignInGroupBonusMange;
import com.frame.abs.business.model.signInData.TodaySignInData;
import com.frame.abs.business.model.signInData.TodayValidTaskRecord;
import com.frame.abs.business.model.signInGuidePop.SignInGuideData;
import com.frame.abs.business.model.signInGuidePop.SignInVideoRecord;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.model.userInfo.TokenVerifyInfo;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.model.userInfo.UserKeyBehaviorRecord;
import com.frame.abs.business.model.withdrawPage.WithdrawBzConfig;
import com.frame.abs.business.model.withdrawPage.WithdrawVideoAdRecord;
import com.frame.abs.business.model.withdrawRecord.WithdrawRecordInfoManage;
import com.frame.abs.business.tool.CodeAdIntervalVerify;
import com.frame.abs.business.tool.EventBind;
import com.frame.abs.business.tool.LoadUIjson;
import com.frame.abs.business.tool.MessageToEvent;
import com.frame.abs.business.tool.UpdateConfigGetTool;
import com.frame.abs.business.tool.adTool.AdProbabilityTool;
import com.frame.abs.business.tool.adTool.ProbabilityTool;
import com.frame.abs.business.tool.chatPage.AdInitTool;
import com.frame.abs.business.tool.chatPage.GroupAdGetTool;
import com.frame.abs.business.tool.chatPage.GroupMsgSyncTool;
import com.frame.abs.business.tool.chatPage.GroupMsgVerifyTool;
import com.frame.abs.business.tool.errCodeTool.ErrCodeTool;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.tool.homePage.RegionNameGetTool;
import com.frame.abs.business.tool.ipAddressTool.IpAddressManage;
import com.frame.abs.business.tool.regionalManageTool.RegionalGetManage;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.popup.SliderPopupView;
import com.frame.abs.business.view.signIn.SignInAwardPopManage;
import com.frame.abs.business.view.signIn.SignInEnlargeRedPacketPopManage;
import com.frame.abs.business.view.taskCanPlay.TaskCanPlayPopManage;
import com.frame.abs.business.view.taskguidepage.TaskGuideShowContentHandle;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.RegistrationObjectBase;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.abs.frame.iteration.tools.OwnEquipmentNo;
import com.frame.abs.frame.iteration.tools.QrCreatTool;
import com.frame.abs.frame.iteration.tools.ad.AdManage;
import com.frame.abs.frame.iteration.tools.sdk.xuanshangwa.XuanShangWaTool;

import java.util.HashMap;

/**
 * 项目的业务对象注册类，未注册的key交给父类处理
 */
public class BussinessRegedit extends RegistrationObjectBase {


    /**
     * 规则中的应用组件注册
     * @param key 工具对象的key
     * @return 工具对象
     */
    @Override
    public ToolsObjectBase registrationToolsObject(String key) {
        // Starts as null so the check after the chain can tell whether any branch matched. Every
        // branch builds a new instance, and this method keeps no cache, so two calls with the same
        // key return two distinct objects from here.
        ToolsObjectBase pToolsObjectBase = null;
        // Matching uses String.equals, which is exact and case-sensitive, so "requestAgreement"
        // matches nothing here and goes to the parent. The key must be non-null, because equals is
        // called on it.
        if(key.equals("RequestAgreement")){ //请求消息工具注册
            pToolsObjectBase = new RequestAgreement();
        }else if(key.equals("ReturnAgreement")){ //返回消息工具注册
            pToolsObjectBase = new ReturnAgreement();
        }else if(key.equals("ReturnAgreementManage")){ //返回消息管理类工具注册
            pToolsObjectBase = new ReturnAgreementManage();
        }else if(key.equals("DataSynchronizer")){
            pToolsObjectBase = new DataSynchronizer();
        }else if(key.equals("TypeConversion")){
            pToolsObjectBase = new TypeConversion();
        }else if(key.equals("LoadUIjson")){
            pToolsObjectBase = new LoadUIjson();
        }else if(key.equals("SoftInfo")){
            pToolsObjectBase = new SoftInfo();
        }else if(key.equals("EventBind")){
            pToolsObjectBase = new EventBind();
        }else if(key.equals("MessageToEvent")) {
            pToolsObjectBase = new MessageToEvent();
        }else if(key.equals("IpAddressManage")){
            pToolsObjectBase = new IpAddressManage();
        }else if(key.equals("RegionalGetManage")){
            pToolsObjectBase = new RegionalGetManage();
        }else if(key.equals("ErrCodeTool")){
            pToolsObjectBase = new ErrCodeTool();
        }else if(key.equals("AppModifyFile")){
            pToolsObjectBase = new AppModifyFile();
        }else if(key.equals("QrCreatTool")){
            pToolsObjectBase = new QrCreatTool();
        }else if(key.equals("AdProbabilityTool")){
            pToolsObjectBase = new AdProbabilityTool();
        }else if(key.equals("CodeAdIntervalVerify")){
            pToolsObjectBase = new CodeAdIntervalVerify();
        }else if(key.equals("UpdateConfigGetTool")){
            pToolsObjectBase = new UpdateConfigGetTool();
        }else if(key.equals("UIConfigInitTool")){
            pToolsObjectBase = new UIConfigInitTool();
        }else if(key.equals("ProbabilityTool")){
            pToolsObjectBase = new ProbabilityTool();
        }else if(key.equals("StartStateRecord")){
            pToolsObjectBase = new StartStateRecord();
        }else if(key.equals("BaseConfigStateMachine")){
            pToolsObjectBase = new BaseConfigStateMachine();
        }else if(key.equals("UserDataStateMachine")){
            pToolsObjectBase = new UserDataStateMachine();
        }else if(key.equals("ChatPageStateMachine")){
            pToolsObjectBase = new ChatPageStateMachine();
        }else if(key.equals("GroupMsgVerifyTool")){
            pToolsObjectBase = new GroupMsgVerifyTool();
        }else if(key.equals("GroupMsgSyncTool")){
            pToolsObjectBase = new GroupMsgSyncTool();
        }else if(key.equals("GroupAdGetTool")){
            pToolsObjectBase = new GroupAdGetTool();
        }else if(key.equals("RegionNameGetTool")){
            pToolsObjectBase = new RegionNameGetTool();
        }else if(key.equals("AdInitTool")){
            pToolsObjectBase = new AdInitTool();
        }else if(key.equals("DataSyncTool")){
            pToolsObjectBase = new DataSyncTool();
        }else if(key.equals("NoTimelyStateMachine")){
            pToolsObjectBase = new NoTimelyStateMachine();
        }else if(key.equals("PlanetLandTool")){
            pToolsObjectBase = new PlanetLandTool();
        }else if(key.equals("TaskPageStateMachine")){
            pToolsObjectBase = new TaskPageStateMachine();
        }else if(key.equals("TaskTopTabTool")){
            pToolsObjectBase = new TaskTopTabTool();
        }else if(key.equals("TaskPageOpenTool")){
            pToolsObjectBase = new TaskPageOpenTool();
        }else if(key.equals("TaskCanPlayPopManage")){
            pToolsObjectBase = new TaskCanPlayPopManage();
        }else if(key.equals("TaskGuideShowContentHandle")){
            pToolsObjectBase = new TaskGuideShowContentHandle();
        }else if(key.equals("AccountWithdrawTipsStateMachine")){
            pToolsObjectBase = new AccountWithdrawTipsStateMachine();
        }else if(key.equals("CreatActivityTaskInfoTool")){
            pToolsObjectBase = new CreatActivityTaskInfoTool();
        }else if(key.equals("SliderPopupView")){
            pToolsObjectBase = new SliderPopupView();
        }else if(key.equals("V7SignInStateMachine")){
            pToolsObjectBase = new V7SignInStateMachine();
        }else if(key.equals("SignInAwardPopManage")){
            pToolsObjectBase = new SignInAwardPopManage();
        }else if(key.equals("SignInEnlargeRedPacketPopManage")){
            pToolsObjectBase = new SignInEnlargeRedPacketPopManage();
        }else if(key.equals("SignInAmplificationTool")){
            pToolsObjectBase = new SignInAmplificationTool();
        }else if(key.equals("XuanShangWaSdk")){
            pToolsObjectBase = new XuanShangWaTool();
        }

        // Only keys that matched none of the branches above reach the parent. A key known both
        // here and to the parent therefore always yields this class's instance.
        if(pToolsObjectBase==null){
            pToolsObjectBase = super.registrationToolsObject(key);
        }
        // Whatever the parent returned for an unmatched key is passed back unchanged.
        return pToolsObjectBase;
    }

    /**
     * 业务组件注册
     * @param key 业务对象的key
     * @return 业务对象
     */
    @Override
    public BussinessObjectBase registrationBussinessObject(String key) {
        BussinessObjectBase pBussinessObjectBase = null;
        // Only two keys are handled here. "TipsManage" builds a TipsManage and "PageTool" builds a
        // PageTool; any other key, even a near match such as "pageTool", falls through to the
        // parent.
        if(key.equals("TipsManage")){ //文本消息提示
            pBussinessObjectBase = new TipsManage();
        }else if( key.equals("PageTool")){ //页面跳转工具注册
            pBussinessObjectBase = new PageTool();
        }

        // Same override rule as for tools: a local match always wins over the parent for these two
        // keys.
        if( pBussinessObjectBase==null){
            pBussinessObjectBase = super.registrationBussinessObject(key);
        }

        return pBussinessObjectBase;
    }

    /**
     * 数据类的注册，key可带以"_"分隔的前缀，按最后一段匹配类
     * @param objKey 数据对象的完整key
     * @return 数据对象
     */
    @Override
    public BusinessModelBase registrationModleObject(String objKey) {

        BusinessModelBase businessModelBase = null;
        // Only the text after the last underscore is matched. For example, "home_GroupInfo" and
        // "chat_GroupInfo" both reduce to "GroupInfo" and both build a GroupInfo, while a key with
        // no underscore is used whole.
        String key = modelObjKeyAnalysis(objKey);

        // AdPositionManage here and AdManage at the end of the chain come from framework iteration
        // packages, yet they are registered as business models. They therefore receive an object
        // key like the rest.
        if(key.equals("AdPositionManage")){ //广告位置管理
            businessModelBase = new AdPositionManage();
        }else if(key.equals("DeviceInfo")){ //设备信息
            businessModelBase = new DeviceInfo();
        }else if(key.equals("AdClickRecord")){ //广告点击记录类
            businessModelBase = new AdClickRecord();
        }else if(key.equals("SdkConfig")){ //ｓｄｋ配置文件类
            businessModelBase = new SdkConfig();
        }else if(key.equals("AppBaseConfig")){ //应用基本配置类
            businessModelBase = new AppBaseConfig();
        }else if(key.equals("PersonInfoRecord")){ //个人信息记录类
            businessModelBase = new PersonInfoRecord();
        }else if(key.equals("CodeFactory")){ //效验码工厂类
            businessModelBase = new CodeFactory();
        }else if(key.equals("GroupListInfo")){ //组列表信息类
            businessModelBase = new GroupListInfo();
        }else if(key.equals("AdTypeInterval")) { //广告类型间隔类
            businessModelBase = new AdTypeInterval();
        }else if(key.equals("UserAccountInfo")) { //用户账户信息类
            businessModelBase = new UserAccountInfo();
        }else if(key.equals("WithdrawBzConfig")) { //提现业务配置类
            businessModelBase = new WithdrawBzConfig();
        }else if(key.equals("WithdrawVideoAdRecord")) { //提现视频广告领取记录
            businessModelBase = new WithdrawVideoAdRecord();
        }else if(key.equals("CodeAdIntervalManage")) { //广告间隔记录管理
            businessModelBase = new CodeAdIntervalManage();
        }else if(key.equals("CodeAdIntervalDataManage")) { //广告间隔数据管理
            businessModelBase = new CodeAdIntervalDataManage();
        }else if(key.equals("CodeAdInterval")) { //广告点击间隔记录
            businessModelBase = new CodeAdInterval();
        }else if(key.equals("OwnEquipmentNo")) { //设备唯一码
            businessModelBase = new OwnEquipmentNo();
        }else if(key.equals("ChatGroupInfo")) { //聊天组信息
            businessModelBase = new ChatGroupInfo();
        }else if(key.equals("GroupInfo")) { //组信息类
            businessModelBase = new GroupInfo();
        }else if(key.equals("GroupDetailInfo")) { //组详情信息类
            businessModelBase = new GroupDetailInfo();
        }else if(key.equals("RedRewardData")) {
            businessModelBase = new RedRewardData();
        }else if(key.equals("GroupMsgIndexRecord")) { //聊天信息历史索引记录类
            businessModelBase = new GroupMsgIndexRecord();
        }else if(key.equals("GroupAdCodeRecord")) { //聊天页面广告记录类
            businessModelBase = new GroupAdCodeRecord();
        }else if(key.equals("RegionInfoRecord")) { //地区信息记录类
            businessModelBase = new RegionInfoRecord();
        }else if(key.equals("FlexibleEmpAgreementInfo")) { //灵活用工协议信息类
            businessModelBase = new FlexibleEmpAgreementInfo();
        }else if(key.equals("WithdrawRecordInfoManage")) { //提现记录信息管理类
            businessModelBase = new WithdrawRecordInfoManage();
        }else if(key.equals("PaymentInfoCheckData")) { //效验支付信息数据类
            businessModelBase = new PaymentInfoCheckData();
        }else if(key.equals("NewPeopleVideoConfig")) { //新人视频配置类
            businessModelBase = new NewPeopleVideoConfig();
        }else if(key.equals("NewPeopleVideoActivityRecord")) { //新人视频领取记录类
            businessModelBase = new NewPeopleVideoActivityRecord();
        }else if(key.equals("LogOffInfo")) { //注销信息类
            businessModelBase = new LogOffInfo();
        }else if(key.equals("PackageInfo")) { //包名信息类
            businessModelBase = new PackageInfo();
        }else if(key.equals("TokenVerifyInfo")) { //令牌校验信息类
            businessModelBase = new TokenVerifyInfo();
        }else if(key.equals("RankConfig")) { //排行配置类
            businessModelBase = new RankConfig();
        }else if(key.equals("AppreciateAnalyseConfig")) {
            businessModelBase = new AppreciateAnalyseConfig();
        }else if(key.equals("FamousQuoteConfig")) {
            businessModelBase = new FamousQuoteConfig();
        }else if(key.equals("UserKeyBehaviorRecord")) {
            businessModelBase = new UserKeyBehaviorRecord();
        }else if(key.equals("ActivityRewardDetail")) {
            businessModelBase = new ActivityRewardDetail();
        }else if(key.equals("ActivityRewardRecord")) {
            businessModelBase = new ActivityRewardRecord();
        }else if(key.equals("PopFactoryConfig")) { //弹窗管理配置类
            businessModelBase = new PopFactoryConfig();
        }else if(key.equals("PopIntervalRecord")) { //弹窗间隔记录
            businessModelBase = new PopIntervalRecord();
        }else if(key.equals("TaskPageUpdateRecord")) { //任务页更新记录
            businessModelBase = new TaskPageUpdateRecord();
        }else if(key.equals("WatchVideoGainMoney")) { //看视频得现金记录类
            businessModelBase = new WatchVideoGainMoney();
        }else if(key.equals("ActivityGroupRecord")) { //活动分类信息记录类
            businessModelBase = new ActivityGroupRecord();
        }else if(key.equals("PayInfoManage")) { //支付信息管理类
            businessModelBase = new PayInfoManage();
        }else if(key.equals("AwardGetInfo")) { //奖励获取信息类
            businessModelBase = new AwardGetInfo();
        }else if(key.equals("StageWithdrawalDataQuery")) { //阶段提现查询类
            businessModelBase = new StageWithdrawalDataQuery();
        }else if(key.equals("DetailsTabRecord")) { //明细标签 信息类
            businessModelBase = new DetailsTabRecord();
        }else if(key.equals("UserGoldFlow")) { //用户金币流水信息类
            businessModelBase = new UserGoldFlow();
        }else if(key.equals("DayStatisticsGoldFlowObjManage")) { //用户每日统计金币流水类
            businessModelBase = new DayStatisticsGoldFlowObjManage();
        }else if(key.equals("AllWithdrawalApplySummary")) { //全部提现申请汇总类
            businessModelBase = new AllWithdrawalApplySummary();
        }else if(key.equals("UserWithdrawObjManage")) {
            businessModelBase = new UserWithdrawObjManage();
        }else if(key.equals("TaskShowConfig")) {
            businessModelBase = new TaskShowConfig();
        }else if(key.equals("UnlockConfig")) { //解锁配置类
            businessModelBase = new UnlockConfig();
        }else if(key.equals("GetSignInObjGroupBonus")) { //签到分组奖励获取类
            businessModelBase = new GetSignInObjGroupBonus();
        }else if(key.equals("SignInGroup")) { //签到分组类
            businessModelBase = new SignInGroup();
        }else if(key.equals("SignInGroupBonusMange")) { //签到分组奖励管理类
            businessModelBase = new SignInGroupBonusMange();
        }else if(key.equals("TodaySignInData")) { //每日用户签到数据统计类
            businessModelBase = new TodaySignInData();
        }else if(key.equals("TodayValidTaskRecord")) { //每日有效任务记录类
            businessModelBase = new TodayValidTaskRecord();
        }else if(key.equals("ServerInfo")) { //服务器信息类
            businessModelBase = new ServerInfo();
        }else if(key.equals("SignInGuideData")) { //签到引导弹窗数据类
            businessModelBase = new SignInGuideData();
        }else if(key.equals("SignInVideoRecord")) { //签到视频记录类
            businessModelBase = new SignInVideoRecord();
        }else if(key.equals("SignInGroupBonus")) { //签到分组奖励类
            businessModelBase = new SignInGroupBonus();
        }else if(key.equals("AdManage")) {
            businessModelBase = new AdManage();
        }


        // The parent receives the stripped key, not objKey. With "home_GroupInfo" unmatched here,
        // for instance, the parent would see only "GroupInfo" and never the prefix.
        if(businessModelBase==null){ //交给父类注册
            businessModelBase = super.registrationModleObject(key);
        }

        // The full key, prefix included, is stored after the parent fallback, so models built by
        // the parent get it as well. The call needs a non-null object, so every stripped key must
        // be known either here or to the parent.
        businessModelBase.setObjKey(objKey);


        // Worked case: "a_b_UserGoldFlow" reduces to "UserGoldFlow", builds a new UserGoldFlow,
        // and returns it with "a_b_UserGoldFlow" as its object key.
        return businessModelBase;
    }



    /**
     * 视图类注册
     * @param key 视图对象的key
     * @return 视图对象
     */

    @Override
    public BussinessObjectBase registerViewObj(String key) {
        // The local variable has the same name as its type, so within this method that name refers
        // to the variable rather than the class.
        BussinessObjectBase BussinessObjectBase = null;
        // The switch holds only a default branch, so the variable stays null and every view key
        // goes to the parent. To add a view, write a case that assigns the variable. Switching on
        // a null String throws NullPointerException before the parent is reached.
        switch (key){ //每个viewobj的id都是自定义的，根据实际业务添加
            default:
                break;
        }

        // With no case assigning the variable, this condition holds for every key, and the result
        // is entirely the parent's.
        if(BussinessObjectBase == null){
            BussinessObjectBase = super.registerViewObj(key);
        }

        return BussinessObjectBase;
    }

    /**
     * 框架类注册
     * @param key 框架对象的key
     * @return 框架对象
     */
    @Override
    public BussinessObjectBase registerFrameObj(String key) {
        BussinessObjectBase BussinessObjectBase = null;
        // Same empty switch as for views: every frame key is resolved by the parent, and a null
        // key throws NullPointerException at the switch.
        switch (key){
            default:
                break;
        }
        if(BussinessObjectBase == null){
            BussinessObjectBase = super.registerFrameObj(key);
        }

        return BussinessObjectBase;
    }

    /**
     * 监控类注册
     * @param key 监控对象的key
     * @return 监控对象
     */
    @Override
    public BussinessObjectBase registerMonitorObj(String key) {
        BussinessObjectBase BussinessObjectBase = null;

        // Same pattern again: monitor keys are all resolved by the parent until a case is added
        // that assigns the variable.
        switch (key){
            default:
                break;
        }

        if(BussinessObjectBase == null){
            BussinessObjectBase = super.registerMonitorObj(key);
        }

        return BussinessObjectBase;
    }

    /**
     * 初始注册的框架对象
     * @return 空的框架对象表
     */
    @Override
    public HashMap<String, BussinessObjectBase> initRegisterFrameObj() {
        // A new, empty map is built on each call, so this registry adds no frame objects through
        // this method. Changes a caller makes to the returned map do not carry over to later
        // calls.
        HashMap<String, BussinessObjectBase> bussinessObjectBaseHashMap = new HashMap<>();
        return bussinessObjectBaseHashMap;
    }

    /**
     * 初始注册的监控对象
     * @return 空的监控对象表
     */
    @Override
    public HashMap<String, BussinessObjectBase> initRegisterMonitorObj() {
        // Likewise for monitors: a fresh empty map on each call, with no entries contributed by
        // this class.
        HashMap<String, BussinessObjectBase> bussinessObjectBaseHashMap = new HashMap<>();
        return bussinessObjectBaseHashMap;
    }

    /**
     * 业务事件绑定，将消息转换为事件key后查找绑定的业务类
     * @param id 消息id
     * @param msg 消息内容
     * @return 业务对象的key
     */
    @Override
    public String bindBussiness(String id,String msg) {

        // The tool is fetched from the factory singleton under "MessageToEvent", the same key that
        // registrationToolsObject maps to a MessageToEvent. The cast requires the factory to
        // return that type for this key.
        MessageToEvent messageToEvent = (MessageToEvent) Factoray.getInstance().getTool("MessageToEvent");
        // Combines the message id and its content into one event key, which is the form EventBind
        // looks up in the next steps.
        String eventKey = messageToEvent.getEventKey(id,msg);

        // Fetched the same way under "EventBind", which also has a branch in
        // registrationToolsObject; the cast again depends on the factory returning that type.
        EventBind eventBind = (EventBind) Factoray.getInstance().getTool("EventBind");

        // The returned key must be non-null, because equals is called on it below.
        String strKey = eventBind.getBusinessObjKey(eventKey); //查看事件是否绑定到某个业务类

        // An empty result means nothing is bound to the event here, and only then is the parent
        // asked. The parent receives the original id and message, not the event key computed
        // above.
        if(strKey.equals("")){ //若没在此处绑定业务类，进入父类继续绑定
            strKey = super.bindBussiness(id,msg);
        }

        // A binding found through EventBind always takes priority over whatever the parent would
        // give for the same message.
        return strKey;

    }

    /**
     * 获取类的key值，并剔除前缀
     * @param objKey 带前缀的key
     * @return 最后一个"_"之后的部分
     */
    public String modelObjKeyAnalysis(String objKey){

        // The "_" delimiter has no special regex meaning. split drops trailing empty strings, so
        // "GroupInfo_" gives ["GroupInfo"] and "_X" gives ["", "X"]. A key made only of
        // underscores gives an empty array, and the index below then throws
        // ArrayIndexOutOfBoundsException.
        String[] modelKeys = objKey.split("_");
        // Takes the last element: "a_b_c" splits into ["a","b","c"] and returns "c", while
        // "DeviceInfo" splits into one element and returns itself.
        return modelKeys[modelKeys.length-1];

    }

}

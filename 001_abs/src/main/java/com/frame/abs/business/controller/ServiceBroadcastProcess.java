/*
 * Dispatches every message this controller receives to a list of business handler factories, in a
 * fixed order. The constructor builds that list once through registerBusinessControlFactory.
 * receiveMsg then walks the list front to back and stops at the first handler whose receiveMsg
 * returns true. Registration order is therefore priority order: a handler that claims a message
 * hides it from every handler registered after it. A handler that returns false, such as
 * SystemModuleManage, which returns false on every path, lets the message continue down the list
 * even after acting on it.
 */
package com.frame.abs.business.controller;

import com.frame.abs.business.controller.accountVerify.AccountVerifyBzFactory;
import com.frame.abs.business.controller.accountWithdrawTips.AccountWithdrawTipsFactory;
import com.frame.abs.business.controller.activityRewardDetail.ActivityRewardDetailBzHandle;
import com.frame.abs.business.controller.adConfig.AdConfigFactory;
import com.frame.abs.business.controller.appreciateAnalysePage.AppreciateAnalyseBzFactory;
import com.frame.abs.business.controller.baseConfig.BaseConfigFactory;
import com.frame.abs.business.controller.billingDetailsPage.BillingDetailsManage;
import com.frame.abs.business.controller.chatPage.ChatPageBzFactory;
import com.frame.abs.business.controller.general.GeneralBzFactory;
import com.frame.abs.business.controller.homePage.HomePageBzFactory;
import com.frame.abs.business.controller.lateralbooting.TaskGuideManage;
import com.frame.abs.business.controller.newPeople.NewPeopleBzFactory;
import com.frame.abs.business.controller.noTimely.NoTimelyConfigBzHandle;
import com.frame.abs.business.controller.notePage.NotePageBzFactory;
import com.frame.abs.business.controller.ordinaryHomePageV2.OrdinaryHomePageBzFactoryV2;
import com.frame.abs.business.controller.ordinaryMyPage.OrdinaryMyPageBzFactory;
import com.frame.abs.business.controller.payModule.PayModuleBzFactory;
import com.frame.abs.business.controller.planetland.PlanetLandSDKBzHandle;
import com.frame.abs.business.controller.popup.PopupFactory;
import com.frame.abs.business.controller.preRequest.appRestoreFactory.RestoreAppAdFactoryBzHandle;
import com.frame.abs.business.controller.preRequest.appResume.AppResumePreRequestBzHandle;
import com.frame.abs.business.controller.preRequest.homePagePop.HomePagePreRequestBzHandle;
import com.frame.abs.business.controller.preRequest.startModuleComplete.StartModuleRequestBzHandle;
import com.frame.abs.business.controller.preRequest.taskPagePop.TaskPagePopPreRequestBzHandle;
import com.frame.abs.business.controller.preRequest.uploadOrder.UploadOrderPreRequestBzHandle;
import com.frame.abs.business.controller.preRequest.withdraw.WithdrawPreRequestBzHandle;
import com.frame.abs.business.controller.redAward.RedAwardBzFactory;
import com.frame.abs.business.controller.redAwardPage.RedAwardPageBzFactory;
import com.frame.abs.business.controller.sdkManage.SdkManageFactory;
import com.frame.abs.business.controller.settingPage.SettingPageBzFactory;
import com.frame.abs.business.controller.signInGuidePop.SignInGuidePopBzFactory;
import com.frame.abs.business.controller.signInPage.V7SignInPageBzHandle;
import com.frame.abs.business.controller.startModule.StartModuleFactory;
import com.frame.abs.business.controller.taskCanPlay.TaskCanPlayBzHandle;
import com.frame.abs.business.controller.taskPage.TaskPageBzHandle;
import com.frame.abs.business.controller.tourist.TouristModeBzHandle;
import com.frame.abs.business.controller.userData.UserDataFactory;
import com.frame.abs.business.controller.watchVideoGainMoney.WatchVideoGainMoneyHandle;
import com.frame.abs.business.controller.withdrawPage.WithdarwPageBzFactory;
import com.frame.abs.business.controller.withdrawRecord.WithdrawRecordPageBzFactory;
import com.frame.abs.business.controller.withdrawRecordDetail.WithdrawRecordDetailPageBzFactory;

import java.util.ArrayList;

/**
 * Subclasses can change routing by overriding registerBusinessControlFactory and adding to
 * businessControlFactoryObjList. The order of that list decides which handler sees each message
 * first.
 */
public class ServiceBroadcastProcess extends BusinessControllerBase {

    //业务处理工厂对象列表
    protected ArrayList<BusinessControlFactoryBase> businessControlFactoryObjList;

    /**
     * The list must exist before registration runs, because registerBusinessControlFactory adds
     * straight into it. Since the call is made from this constructor, an overriding version runs
     * before a subclass's field initializers and constructor body, so it must not rely on fields
     * set there.
     */
    public ServiceBroadcastProcess() {
        businessControlFactoryObjList = new ArrayList<BusinessControlFactoryBase>();
        // Runs once per instance; nothing in this class removes entries afterwards, so every
        // handler stays registered for the life of this object.
        registerBusinessControlFactory();
    }

    /**
     * Returns nothing, so a caller cannot tell whether any factory claimed the message. Each
     * factory in turn receives the same socData reference.
     */
    @Override
    protected void receiveMsg(String szSender, String szReceiver, Object socData) {
        //未定义的转成""进行处理
        szSender = (szSender == null) ? "" : szSender;
        // A null sender or receiver becomes "", so handlers can call equals on them directly
        // without a null check, as SystemModuleManage does with szReceiver.
        szReceiver = (szReceiver == null) ? "" : szReceiver;

        //是否已处理数据
        boolean bHandle = false;

        //1.业务逻辑优先
        if (!bHandle && businessControlFactoryObjList.size() > 0) {
            // Visits factories by index in registration order, from HomePageBzFactory first to
            // NewPeopleBzFactory last, re-reading the list size on every pass.
            for (int i = 0; i < businessControlFactoryObjList.size(); ++i) {
                // Example: a message with receiver "APP_BACK_PRESSED" reaches SystemModuleManage
                // third if HomePageBzFactory and AdBussiness both return false. SystemModuleManage
                // acts on it but returns false, so all remaining factories are still asked.
                if (businessControlFactoryObjList.get(i).receiveMsg(szSender, szReceiver, socData)) {
                    // A true result ends dispatch at once. Nothing records which handler took the
                    // message, and a message that no factory claims gets no further handling here.
                    break;
                }
            }
        }
    }

    //注册所有业务管理工厂
    protected void registerBusinessControlFactory() {
        //首页模块
        businessControlFactoryObjList.add(new HomePageBzFactory());
        //广告业务逻辑控制器
        businessControlFactoryObjList.add(new AdBussiness());
        //系统模块管理
        businessControlFactoryObjList.add(new SystemModuleManage());
        //提现页
        businessControlFactoryObjList.add(new WithdarwPageBzFactory());
        //弹窗管理
        businessControlFactoryObjList.add(new BasePopManage());
        //起始模块
        businessControlFactoryObjList.add(new StartModuleFactory());

        //=====================================================================================

        //广告配置类
        businessControlFactoryObjList.add(new AdConfigFactory());
        //基础配置
        businessControlFactoryObjList.add(new BaseConfigFactory());
        //用户数据
        businessControlFactoryObjList.add(new UserDataFactory());
        //聊天界面
        businessControlFactoryObjList.add(new ChatPageBzFactory());
        //红包结果处理class
        businessControlFactoryObjList.add(new RedAwardPageBzFactory());
        //设置界面
        businessControlFactoryObjList.add(new SettingPageBzFactory());
        //payCenter
        businessControlFactoryObjList.add(new PayModuleBzFactory());
        //提现记录按钮
        businessControlFactoryObjList.add(new WithdrawRecordPageBzFactory());
        //提现记录详情按钮
        businessControlFactoryObjList.add(new WithdrawRecordDetailPageBzFactory());
        //账号验证
        businessControlFactoryObjList.add(new AccountVerifyBzFactory());
        //通用业务控制器
        businessControlFactoryObjList.add(new GeneralBzFactory());
        //普通我的页面
        businessControlFactoryObjList.add(new OrdinaryMyPageBzFactory());
        //普通首页
        businessControlFactoryObjList.add(new OrdinaryHomePageBzFactoryV2());
        //便签页面
        businessControlFactoryObjList.add(new NotePageBzFactory());
        //欣赏时长分析页面
        businessControlFactoryObjList.add(new AppreciateAnalyseBzFactory());
        //TTO 业务控制器
        businessControlFactoryObjList.add(new NoTimelyConfigBzHandle());
        //活动页-红包明细
        businessControlFactoryObjList.add(new ActivityRewardDetailBzHandle());

        //预请求部分
        //进入首页弹窗预请求业务控制器
        businessControlFactoryObjList.add(new HomePagePreRequestBzHandle());

        //任务业务控制器
        businessControlFactoryObjList.add(new TaskPageBzHandle());

        //可播放任务列表业务控制器
        businessControlFactoryObjList.add(new TaskCanPlayBzHandle());

        //Planet land
        businessControlFactoryObjList.add(new PlanetLandSDKBzHandle());

        //任务页引导管理类
        businessControlFactoryObjList.add(new TaskGuideManage());

        //看视频赚取金币业务控制器
        businessControlFactoryObjList.add(new WatchVideoGainMoneyHandle());

        //提现引流任务管理类
        businessControlFactoryObjList.add(new AccountWithdrawTipsFactory());

        //还原广告进入首页弹窗业务控制器
        businessControlFactoryObjList.add(new RestoreAppAdFactoryBzHandle());

        //上报订单阶段 预请求 业务控制器

        businessControlFactoryObjList.add(new UploadOrderPreRequestBzHandle());

        //pre start module request 预请求部分 业务控制器

        businessControlFactoryObjList.add(new StartModuleRequestBzHandle());

        //提现预请求
        businessControlFactoryObjList.add(new WithdrawPreRequestBzHandle());

        //还原请求预请求业务控制器
        businessControlFactoryObjList.add(new AppResumePreRequestBzHandle());

        //账单明细管理类
        businessControlFactoryObjList.add(new BillingDetailsManage());

        //红包业务类
        businessControlFactoryObjList.add(new RedAwardBzFactory());

        //任务页弹窗预请求业务类
        businessControlFactoryObjList.add(new TaskPagePopPreRequestBzHandle());

        //弹窗管理
        businessControlFactoryObjList.add(new PopupFactory());

        //签到页业务控制器
        businessControlFactoryObjList.add(new V7SignInPageBzHandle());

        //游客模式业务类
        businessControlFactoryObjList.add(new TouristModeBzHandle());

        //新手签到引导弹窗
        businessControlFactoryObjList.add(new SignInGuidePopBzFactory());

        //广告SDK管理类
        businessControlFactoryObjList.add(new SdkManageFactory());

        //新人看视频活动
        businessControlFactoryObjList.add(new NewPeopleBzFactory());

    }
}

/*
 * Singleton entry point that starts the sign-in SDK either standalone or inside a host that has
 * already built the framework. init stores the three callbacks and decides host mode by whether
 * the factory already has a message object. It sets up the environment and factory only when there
 * is none, then adds the SDK registration and sends the start message. SiginRegistration answers
 * factory lookups for the SDK's own tools, models, views and controller, and returns null for
 * every other key. SiginController forwards each message to its components and sets initSuc when
 * the start module completes.
 */
package com.frame.signinsdk;

import android.app.Activity;
import android.view.View;

import com.frame.abs.business.BussinessRegedit;
import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.BusinessModelBase;
import com.frame.abs.frame.base.BussinessObjectBase;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.RegistrationObjectBase;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.base.FactoryUI;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.signinsdk.business.v1.siginIn.define.BzDefine1;
import com.frame.signinsdk.business.v1.siginIn.signInPage.control.compont.SiginBzHandle;
import com.frame.signinsdk.business.v1.siginIn.signInPage.control.compont.SiginRuleBzHandle;
import com.frame.signinsdk.business.v1.siginIn.signInPage.control.compont.SiginSyncHandle;
import com.frame.signinsdk.business.v1.siginIn.signInPage.control.compont.SiginVedioBzHandle;
import com.frame.signinsdk.business.v1.siginIn.signInPage.control.compont.SyncUpSeeVedioCountHandle;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.SiginDataManage;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.SignIn;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.UpdateSeeVedioCount;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.UserData;
import com.frame.signinsdk.business.v1.siginIn.signInPage.tool.SiginDataShowTool;
import com.frame.signinsdk.business.v1.siginIn.signInPage.view.SiginRuleView;
import com.frame.signinsdk.business.v1.siginIn.signInPage.view.SiginVedioView;
import com.frame.signinsdk.business.v1.siginIn.signInPage.view.SiginView;
import com.frame.signinsdk.business.v1.siginIn.startModule.control.helper.StartModuleStateMachine;
import com.frame.signinsdk.business.v1.siginIn.startModule.control.helper.component.StartModuleStateMachineResultHandle;
import com.frame.signinsdk.business.v1.siginIn.startModule.modul.UIInitState;
import com.frame.signinsdk.business.v1.siginIn.withdrawal.withdrawal.tool.WithdrawalPageTool;

import java.util.ArrayList;

/**
 * 签到SDK对外接口
 * 宿主调用init：宿主没有设置框架时SDK设置框架（环境、对象工厂、UI工厂、消息总线）；宿主已设置好框架时沿用宿主的对象。
 * SDK的注册类加入框架（每条消息都同时到达宿主的业务对象和SDK的组件），接收宿主的回调，发出StartModuleStartMsg启动；
 * 启动完成后签到页视图通过签到回调交给宿主，提现页视图通过提现回调交给宿主。
 * 宿主的正式目录（Activity的files目录）里要有应用的softInfo.txt（服务器地址）和UI文件u。
 */
public class SiginSDKInterface {

    /**
     * Created lazily by getInstance; the synchronized method keeps two threads from creating two
     * instances.
     */
    private static SiginSDKInterface instance;

    /**
     * 启动结果回调
     */
    public interface InitCallBack {
        void intFail();
    }

    /**
     * 视图回调：成功时交出视图
     */
    public interface InitUICallBack {
        void initSuc(View view);

        void intFail(String msg);
    }

    protected InitCallBack initCallBack;
    protected InitUICallBack initSignCallBack;
    protected InitUICallBack initTxCallBack;
    //启动是否完成
    protected boolean initSuc = false;
    //是否运行在宿主已设置好的框架里（此时UI文件也已由宿主加载）
    protected boolean inHost = false;

    public static synchronized SiginSDKInterface getInstance() {
        if (instance == null) {
            instance = new SiginSDKInterface();
        }
        return instance;
    }

    /**
     * 启动签到SDK（在主线程调用）
     * @param activity 宿主Activity
     * @param initCallBack 启动失败回调，可为null
     * @param initSignCallBack 签到页视图回调，为null时不创建签到页
     * @param initTxCallBack 提现页视图回调，为null时不创建提现页
     */
    public void init(Activity activity, InitCallBack initCallBack, InitUICallBack initSignCallBack, InitUICallBack initTxCallBack) {
        this.initCallBack = initCallBack;
        this.initSignCallBack = initSignCallBack;
        this.initTxCallBack = initTxCallBack;
        // Resetting initSuc means a repeated init reports not complete until
        // StartModuleCompleteMsg arrives again.
        this.initSuc = false;
        // A non-null message object means Factoray was already initialised, which is taken as
        // running in a host; in that case the host's environment and factory are left untouched.
        this.inHost = Factoray.getInstance().getMsgObject() != null;

        if (!inHost) {
            EnvironmentTool.getInstance().init(activity);
            Factoray.getInstance().init(new BussinessRegedit(), FactoryUI.getInstance(), new MessageManager());
        }
        // The registration is added in both modes and before the start message, so the SDK's keys
        // can be resolved while that message is handled.
        Factoray.getInstance().addRegistration(new SiginRegistration());

        // Starts the start module; its completion is seen by SiginController, which then sets
        // initSuc.
        Factoray.getInstance().getMsgObject().sendMessage("StartModuleStartMsg", "", "", "");
    }

    public InitCallBack getInitCallBack() {
        return initCallBack;
    }

    public InitUICallBack getInitSignCallBack() {
        return initSignCallBack;
    }

    public InitUICallBack getInitTxCallBack() {
        return initTxCallBack;
    }

    public boolean isInitSuc() {
        return initSuc;
    }

    public boolean isInHost() {
        return inHost;
    }

    /**
     * 签到SDK的注册类：SDK自己的工具、数据、视图对象和业务总控对象，消息绑定到SDK的业务总控；
     * 其余key返回null，由框架交给宿主（或应用）的注册类（通信协议、softInfo、登录记录、加载页和提示弹窗等）
     */
    public static class SiginRegistration extends RegistrationObjectBase {
        /**
         * Every message is bound to this key, so bindBussiness and registrationBussinessObject
         * must use the same string.
         */
        public static final String SiginController = "SiginController";

        @Override
        public ToolsObjectBase registrationToolsObject(String key) {
            // Only three tool keys are answered here; the state machine's key is a literal string
            // and is not defined in BzDefine1.
            switch (key) {
                case BzDefine1.SiginDataShowTool:
                    return new SiginDataShowTool();
                case BzDefine1.WithdrawalPageTool:
                    return new WithdrawalPageTool();
                case "StartModuleStateMachine":
                    return new StartModuleStateMachine();
                default:
                    return null;
            }
        }

        @Override
        public BusinessModelBase registrationModleObject(String objKey) {
            BusinessModelBase model;
            switch (objKey) {
                case BzDefine1.SiginDataManage:
                    model = new SiginDataManage();
                    break;
                case BzDefine1.UserData:
                    model = new UserData();
                    break;
                case BzDefine1.UpdateSeeVedioCount:
                    model = new UpdateSeeVedioCount();
                    break;
                case BzDefine1.SignIn:
                    model = new SignIn();
                    break;
                case UIInitState.UIInitState_key:
                    model = new UIInitState();
                    break;
                default:
                    return null;
            }
            // Every created model gets its own factory key set; unknown keys return earlier, so
            // model is never null at this point.
            model.setObjKey(objKey);
            return model;
        }

        @Override
        public BussinessObjectBase registrationBussinessObject(String key) {
            if (key.equals(SiginController)) {
                return new SiginController();
            }
            return null;
        }

        @Override
        public String bindBussiness(String id, String msg) {
            // Ignores id and msg, so every message, whatever its sender, is routed to
            // SiginController.
            return SiginController;
        }

        @Override
        public BussinessObjectBase registerViewObj(String key) {
            switch (key) {
                case BzDefine1.SiginView:
                    return new SiginView();
                case BzDefine1.SiginVedioView:
                    return new SiginVedioView();
                case BzDefine1.SiginRuleView:
                    return new SiginRuleView();
                default:
                    return null;
            }
        }
    }

    /**
     * 签到SDK的业务总控：每条消息交给所有组件
     */
    public static class SiginController extends BussinessObjectBase {
        protected ArrayList<ComponentBase> componentObjList = new ArrayList<>();

        @Override
        public void init() {
            // Components are created and initialised here rather than in the constructor, and they
            // receive messages in this list order.
            componentObjList.add(new StartModuleStateMachineResultHandle());
            componentObjList.add(new SiginBzHandle());
            componentObjList.add(new SiginVedioBzHandle());
            componentObjList.add(new SiginRuleBzHandle());
            componentObjList.add(new SyncUpSeeVedioCountHandle());
            componentObjList.add(new SiginSyncHandle());
            for (ComponentBase component : componentObjList) {
                component.init();
            }
        }

        @Override
        protected void receiveMsg(String szSender, String szReceiver, Object socData) {
            // A null sender or receiver becomes an empty string, so components can call equals on
            // id and msg without null checks.
            String id = szSender == null ? "" : szSender;
            String msg = szReceiver == null ? "" : szReceiver;
            //启动完成
            if (msg.equals("StartModuleCompleteMsg")) {
                SiginSDKInterface.getInstance().initSuc = true;
            }
            // Every component gets every message and its boolean result is ignored, so several
            // components may act on the same message.
            for (ComponentBase component : componentObjList) {
                component.receiveMsg(id, msg, socData);
            }
        }
    }
}

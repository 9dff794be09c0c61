/*
 * Runs ad startup from one start message. It starts two configuration downloads, the V2 and the
 * old one, both tagged with the same objKey. When the V2 download succeeds, it initializes the ad
 * SDK, opens the splash page and works out how many splash ad events to wait for. When the old
 * download succeeds, it broadcasts AD_INIT. A V2 failure is passed on as a failure message. Each
 * splash close or load-fail event adds to nowNum, and once nowNum reaches needNum the completion
 * message is sent, at most once per round.
 */
package com.frame.abs.business.controller.adConfig.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.adConfig.bztool.AdConfigJsonFileDown;
import com.frame.abs.business.controller.adConfig.bztool.AdConfigJsonFileDownV2;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.ad.AdInitSdkTool;
import com.frame.abs.frame.iteration.tools.ad.AdRequestTool;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

public class AdConfigInitHandle extends ComponentBase {
    /**
     * Tag set on both download requests; result messages count only when their objKey equals this,
     * so other requests that report under the same ids are ignored.
     */
    protected String downloadObjKey = "V8StartModuleAdConfigDownload";
    /**
     * Guards SDK init and splash opening so they run once per round; the start message clears it.
     */
    protected boolean isInitSuc = false;
    /**
     * Splash ad events to wait for, set only by initNeedNum on V2 success; the start message does
     * not reset it.
     */
    protected int needNum = 0;
    protected int nowNum = 0;
    protected boolean isSendComplete = false;

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) {
            isHandle = initStartMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = networkSucMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = networkFaildMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = oldAdConfigSucMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = splashCloseMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = splashLoadFailMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    //初始化启动消息处理
    protected boolean initStartMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("AdConfigDownloadId")   //处理id
                && msg.equals("AdConfigDownloadStartMsg")) {//消息标识
            // Round state is reset before the downloads start, so their replies and splash events
            // are counted fresh.
            isInitSuc = false;
            nowNum = 0;
            isSendComplete = false;
            startDownload();
            isHandle = true;
        }
        return isHandle;
    }

    //闪屏关闭消息处理
    protected boolean splashCloseMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("闪屏-广告图区域")
                && msg.equals("RequestToolAdClose")) {
            // A close counts as one finished splash ad, the same as a load failure; for example,
            // with needNum 2, one close plus one failure completes the round.
            nowNum++;
            showCompleteHandle();
            isHandle = true;
        }
        return isHandle;
    }

    //闪屏广告加载失败消息
    protected boolean splashLoadFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("闪屏-广告图区域")
                && msg.equals("RequestToolAdLoadFailed")) {
            nowNum++;
            showCompleteHandle();
            isHandle = true;
        }
        return isHandle;
    }

    /*
     *网络返回成功消息处理
     *
     * 信息说明：
     *  param id :处理id
     *  param msg :消息标识
     *  param parameter:消息数据载体
     *  return:是否有进行处理
     * */
    protected boolean networkSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("CONFIG_AD_CONFIG_DATA_V2")   //处理id
                && msg.equals("DataSynchronizerDowload")) {//消息标识
            //强转为下载控制元数据
            try {
                // If parameter is not a ControlMsgParam or its objKey is null, the exception is
                // swallowed and the message reports as unhandled.
                ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
                //标识校验
                if (controlMsgParam.getObjKey().equals(downloadObjKey)) {
                    //已初始化过，视为已处理
                    if (isInitSuc) {
                        // A repeated success in the same round is acknowledged without
                        // reinitializing the SDK or reopening the splash.
                        return true;
                    }
                    //初始化SDK
                    AdInitSdkTool.initSdk();
                    //打开闪屏
                    UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                    uiManager.openPage("闪屏页-顶层");
                    //初始化需要等待的加载图片数量
                    initNeedNum();
                    isInitSuc = true;
                    isHandle = true;
                }
            } catch (Exception e) {

            }
        }
        return isHandle;
    }

    //旧广告配置（pcadconfig）下载成功：初始化旧广告工具（AdBussiness）
    protected boolean oldAdConfigSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("CONFIG_AD_CONFIG_DATA") && msg.equals("DataSynchronizerDowload")) {
            try {
                ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
                if (controlMsgParam.getObjKey().equals(downloadObjKey)) {
                    // The old configuration gets no further work here; the AD_INIT broadcast
                    // leaves its setup to whoever listens.
                    Factoray.getInstance().getMsgObject().sendMessage("AD_INIT", "", "", "");
                    isHandle = true;
                }
            } catch (Exception e) {

            }
        }
        return isHandle;
    }

    /*
     *网络返回失败消息处理
     *
     * 信息说明：
     *  param id :处理id
     *  param msg :消息标识
     *  param parameter:消息数据载体
     *  return:是否有进行处理
     * */
    protected boolean networkFaildMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("CONFIG_AD_CONFIG_DATA_V2")   //处理id
                && msg.equals("DataSynchronizerDowloadFail")) {//消息标识
            //强转为下载控制元数据
            try {
                ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
                //标识校验
                if (controlMsgParam.getObjKey().equals(downloadObjKey)) {
                    // Failure is forwarded under AdConfigDownloadId. isInitSuc stays false and no
                    // completion message is sent. This class only matches V2 failures.
                    Factoray.getInstance().getMsgObject().sendMessage("AdConfigDownloadFailMsg",
                            "AdConfigDownloadId",
                            "",
                            "");
                    isHandle = true;
                }
            } catch (Exception e) {

            }
        }
        return isHandle;
    }

    /*
     *需要等待加载得广告初始化
     *
     * */
    protected void initNeedNum() {
        // The request manager is looked up by the splash area's key. If there is none, needNum is
        // 0. Mode 0 waits for one event. Any other mode waits for one event per ad, so a list of 3
        // needs 3 close or fail events.
        AdRequestManageBase adRequestManageBase = AdRequestTool.getAdRequestManage("闪屏-广告图区域");
        if (adRequestManageBase == null) {
            needNum = 0;
        } else if (adRequestManageBase.getRequestMode() == 0) {
            needNum = 1;
        } else {
            needNum = adRequestManageBase.getAdList().size();
        }
    }

    /*
     *完成处理
     *
     * */
    protected void showCompleteHandle() {
        // isSendComplete makes the complete message go out at most once per download round; a new
        // start message clears it. When needNum is 0, the first close or load-fail event completes.
        if (nowNum >= needNum && !isSendComplete) {
            Factoray.getInstance().getMsgObject()
                    .sendMessage("AdConfigDownloadCompleteMsg",
                            "AdConfigDownloadId",
                            "",
                            "");
            isSendComplete = true;
        }
    }

     /*
     *开始下载
     *
     * */

    protected void startDownload() {
        // One parameter object is shared by both downloads, so both results carry downloadObjKey.
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setObjKey(downloadObjKey);
        AdConfigJsonFileDownV2 adConfigJsonFileDown = new AdConfigJsonFileDownV2();
        adConfigJsonFileDown.startDownLoad(controlMsgParam);
        //旧广告配置，供AdBussiness的广告工具使用
        new AdConfigJsonFileDown().startDownLoad(controlMsgParam);
    }
}

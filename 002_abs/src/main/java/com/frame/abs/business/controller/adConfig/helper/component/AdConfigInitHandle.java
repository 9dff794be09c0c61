/*
 * Runs the ad-config start-up sequence as a message handler. A start message clears the success
 * flag and launches a download tagged with downloadObjKey. A success notice for that tag asks for
 * ad initialisation with "AD_INIT", and a failure notice for that tag reports
 * "AdConfigDownloadFailMsg". "AD_INIT_COMPLETE" opens the top splash page and reports completion.
 * isInitSuc is the only state the handlers share, and it limits the completion step to once per
 * start message.
 */
package com.frame.abs.business.controller.adConfig.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.adConfig.bztool.AdConfigJsonFileDown;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

/**
 * 广告配置加载
 */
public class AdConfigInitHandle extends ComponentBase {
    // 下载对象的唯一标识
    protected String downloadObjKey = "V8StartModuleAdConfigDownload";
    // 是否已初始化成功
    protected boolean isInitSuc = false;

    /**
     * Handlers are tried in a fixed order, and the first one that returns true ends the chain; a
     * result of false means no handler matched.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if ( !isHandle ) {
            isHandle = initStartMsgHandle(id,msg,parameter);
        }
        if ( !isHandle ) {
            isHandle = networkSucMsgHandle(id,msg,parameter);
        }
        if ( !isHandle ) {
            isHandle = networkFaildMsgHandle(id,msg,parameter);
        }
        if ( !isHandle ) {
            isHandle = adInitCompleteMsgHandle(id,msg,parameter);
        }

        return isHandle;
    }


    // 广告配置下载开始消息
    protected boolean initStartMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if ( id.equals("AdConfigDownloadId") && msg.equals("AdConfigDownloadStartMsg") ) {
            // Cleared before each download so that the next "AD_INIT_COMPLETE" opens the splash
            // page again after a restart.
            isInitSuc = false;
            this.startDownload();
            isHandle = true;
        }
        return isHandle;
    }

    // 网络连接成功消息
    protected boolean networkSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if ( id.equals("CONFIG_AD_CONFIG_DATA") && msg.equals("DataSynchronizerDowload") ) {
            try{
                ControlMsgParam controlMsgParam = (ControlMsgParam)parameter;
                // Only the notice carrying this component's own key is acted on. A wrong parameter
                // type, a null parameter or a null key throws into the empty catch, and the method
                // then returns false.
                if ( controlMsgParam.getObjKey().equals( this.downloadObjKey ) ) {
                    Factoray.getInstance().getMsgObject().sendMessage("AD_INIT","","","");
                    isHandle = true;
                }
            }catch (Exception e) {

            }
        }
        return isHandle;
    }

    // 广告初始化完成消息
    protected boolean adInitCompleteMsgHandle(String id, String msg, Object parameter) {
        // Starts as true because any id with "AD_INIT_COMPLETE" is consumed, including repeats
        // after the flag is set, which then do nothing.
        boolean isHandle = true;
        if ( msg.equals("AD_INIT_COMPLETE") ) {
            if ( !isInitSuc ) {
                UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                uiManager.openPage("闪屏页-顶层");
                Factoray.getInstance().getMsgObject().sendMessage("AdConfigDownloadCompleteMsg","AdConfigDownloadId","","");
                isInitSuc = true;
            }
        }else {
            isHandle = false;
        }
        return isHandle;
    }

    // 网络连接错误
    protected boolean networkFaildMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if ( id.equals("CONFIG_AD_CONFIG_DATA") && msg.equals("DataSynchronizerDowloadFail") ) {
            try {
                ControlMsgParam controlMsgParam = (ControlMsgParam)parameter;
                if ( controlMsgParam.getObjKey().equals(downloadObjKey) ) {
                    // Failure is only passed on as a message and isInitSuc stays false; this class
                    // does not retry the download itself.
                    Factoray.getInstance().getMsgObject().sendMessage("AdConfigDownloadFailMsg","AdConfigDownloadId","","");
                    isHandle = true;
                }
            }catch (Exception e) {

            }
        }
        return isHandle;
    }

    // 开始下载广告配置
    protected void startDownload() {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        // The success and failure handlers compare incoming keys against this same value, so the
        // two must stay equal.
        controlMsgParam.setObjKey(this.downloadObjKey);
        AdConfigJsonFileDown adConfigJsonFileDown = new AdConfigJsonFileDown();
        adConfigJsonFileDown.startDownLoad(controlMsgParam);
    }
}

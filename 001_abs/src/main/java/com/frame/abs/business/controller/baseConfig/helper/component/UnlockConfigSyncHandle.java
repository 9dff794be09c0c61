/*
 * Downloads the unlock configuration when the base-config start message arrives and reports the
 * outcome to the shared BaseConfigStateMachine. On success, this handler's flag is marked
 * complete, and the machine's complete message is sent only when getState returns true. On
 * failure, the flag is marked failed and the failure message is sent. The machine is fetched only
 * by the start handler, so the start message must come before any download result.
 */
package com.frame.abs.business.controller.baseConfig.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.baseConfig.bztool.UnlockJsonFileDowload;
import com.frame.abs.business.controller.baseConfig.helper.BaseConfigStateMachine;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

public class UnlockConfigSyncHandle extends ComponentBase {
    /**
     * Null until initStartMsgHandle runs; both result handlers dereference it.
     */
    protected BaseConfigStateMachine baseConfigStateMachine;

    //启动初始化时候，开始进行数据请求处理
    //然后等待相关信息回复
    //主要处理逻辑，就是请求处理，然后状态机处理

    /*
     *多态方式，重写接收
     *
     * */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        //根据内部的处理方法来同一调用处理
        boolean isHandle = initStartMsgHandle(id, msg, parameter);
        // Same chain pattern: stop at the first handler that returns true.
        if (!isHandle) {
            isHandle = networkSucMsgHandle(id, msg, parameter);
        }
        if (!isHandle) {
            isHandle = networkFaildMsgHandle(id, msg, parameter);
        }
        return isHandle;
    }

    /*
     *初始化启动消息处理
     *
     * 信息说明：
     *  param id :处理id
     *  param msg :消息标识
     *  param parameter:消息数据载体
     *  return:是否有进行处理
     * */
    protected boolean initStartMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("BaseConfigId")   //处理id
                && msg.equals("BaseConfigStartMsg")) {//消息标识
            // Refetched on every start, before the download begins, so results always report to
            // the current machine.
            baseConfigStateMachine = (BaseConfigStateMachine) Factoray.getInstance().getTool("BaseConfigStateMachine");
            startDownload();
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
        // Unlike the ad handler, there is no objKey check; any ConfigUnlockInfo success counts,
        // and parameter is ignored.
        if (id.equals("ConfigUnlockInfo")   //处理id
                && msg.equals("DataSynchronizerDowload")) {//消息标识
            setComplete();
            isHandle = true;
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
        if (id.equals("ConfigUnlockInfo")   //处理id
                && msg.equals("DataSynchronizerDowloadFail")) {//消息标识
            // The string key identifies this handler's flag in the machine and matches the key
            // used in setComplete.
            baseConfigStateMachine.setFlagFailed("UnlockConfigSyncHandle");
            baseConfigStateMachine.sendFailedMsg();
            isHandle = true;
        }
        return isHandle;
    }

    /*
     *开始下载
     *
     * */

    protected void startDownload() {
        // No objKey is set, because the result handlers do not filter on it.
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        UnlockJsonFileDowload unlockJsonFileDowload = new UnlockJsonFileDowload();
        unlockJsonFileDowload.startDownLoad(controlMsgParam);
    }

    /*
     *设置结束
     *
     * 有状态机的时候的处理
     *
     * */
    protected void setComplete() {
        baseConfigStateMachine.setFalgComplete("UnlockConfigSyncHandle");
        // If getState returns false, nothing is sent here.
        if (baseConfigStateMachine.getState()) {
            baseConfigStateMachine.sendCompleteMsg();
        }

    }
}

/*
 * Checks, on InstallSourceVerifyMsg, whether a package was installed from the expected source. On
 * success it reports back to the caller, and otherwise it opens an abnormal-popup asking the user
 * to uninstall and reinstall. The caller id and package name from the verify message are kept in
 * fields, and a later ImmediatelyUninstallMsg from the "SourceVerify" popup uninstalls that stored
 * package, so a verify message must come first.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.InstallSourceVerifyTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;
import com.planet.land.frame.iteration.tools.softInfoTool.UninstallSoftTool;

import java.util.HashMap;

public class InstallSourceVerifyComponent extends ComponentBase {

    /**
     * Package from the latest verify message; each new message overwrites it and the uninstall
     * uses it.
     */
    private String packageName = "";

    /**
     * Caller id from the latest verify message, used as the id of the success message.
     */
    private String idCard = "";

    /**
     * 通用消息接收
     *
     * @param id        消息id
     * @param msg       消息内容
     * @param parameter 消息参数
     * @return boolean 消息处理结果
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (!isHandle) isHandle = changeTipsMsgHandle(id, msg, parameter);
        if (!isHandle) isHandle = installSourceVerifyMsgHandle(id, msg, parameter);
        return isHandle;
    }

    /**
     * 安装来源校验消息处理
     *
     * @param id        调用方弹窗标识
     * @param msg       InstallSourceVerifyMsg
     * @param parameter packageName
     * @return 消息处理结果
     */
    protected boolean installSourceVerifyMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("InstallSourceVerifyMsg")) {
            // Both fields are stored before checking, so the uninstall handler later acts on this
            // package.
            idCard = id;
            packageName = (String) parameter;
            if (installSourceVerify()) {
                sendVerifySucMsg();
            } else {
                // The shown name is the label of this app's own application, read through the
                // current activity.
                String appName = EnvironmentTool.getInstance().getActivity().getApplicationInfo()
                        .loadLabel(EnvironmentTool.getInstance().getActivity().getPackageManager())
                        .toString();
                // 提示卸载应用弹窗
                showErrTipsV2("SourceVerify",
                        "检测到不是通过" + appName + "进行安装\n" + "请卸载重新安装", "4");
            }
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 提示卸载弹窗消息处理
     *
     * @param id  调用方弹窗标识
     * @param msg ImmediatelyUninstallMsg
     * @return 消息处理结果
     */
    protected boolean changeTipsMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (id.equals("SourceVerify") && msg.equals("ImmediatelyUninstallMsg")) {
            // 立即卸载应用
            unInstallApp();
            // 关闭异常弹窗消息
            Factoray.getInstance().getMsgObject().sendMessage("CloseAbnormalPopupMsg", "", "", "");
            // The popup is closed after the uninstall is started, and the message is claimed.
            isHandle = true;
        }
        return isHandle;
    }

    /**
     * 安装来源是否通过校验
     */
    private boolean installSourceVerify() {
        return InstallSourceVerifyTool.isSourceVerifySuccess(packageName);
    }

    /**
     * 发送安装包通过来源校验成功消息
     */
    protected void sendVerifySucMsg() {
        // The stored caller id goes in the id slot so the requesting popup can tell its own
        // success message apart.
        Factoray.getInstance().getMsgObject().sendMessage("InstallSourceVerifySucMsg", idCard, "", "");
    }

    /**
     * 卸载应用
     */
    protected void unInstallApp() {
        // UninstallSoftTool comes from the other framework's factory and is cast through Object.
        UninstallSoftTool uninstallSoftTool = (UninstallSoftTool) (Object) com.planet.land.frame.base.Factoray.getInstance()
                .getTool(FrameKeyDefine.UninstallSoftTool);
        uninstallSoftTool.uninstall(EnvironmentTool.getInstance().getActivity(), packageName);
    }

    @Override
    protected void showErrTipsV2(String idCard, String content, String type) {
        // 弹框模板参数设置
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, String> map = new HashMap<String, String>();
        controlMsgParam.setParam(map);
        // The "SourceVerify" id set by installSourceVerifyMsgHandle is what changeTipsMsgHandle
        // matches when the user confirms uninstalling.
        map.put("idCard", idCard);// 弹窗唯一标识
        map.put("type", type);
        map.put("abnormalTipsTxt", content);// 展示内容

        Factoray.getInstance().getMsgObject().sendMessage("OpenAbnormalPopupMsg", "", "",
                controlMsgParam);
    }
}

/*
 * Base class for business components. Subclasses implement receiveMsg and may override the two
 * init hooks. The helpers look up control ids through the optional bzViewManage, or show loading
 * pages, tip popups and toasts through objects fetched by key from Factoray. When bzViewManage is
 * null, the control-id lookups fall back to an empty string or false. Each tip helper sets up a
 * TipsManage, shows its page and then clears its popup info, all within that one call.
 */
package com.frame.abs.business.controller;

import android.widget.Toast;

import com.frame.abs.business.view.BusinessViewBase;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

//业务组件基类
public abstract class ComponentBase {

    /**
     * Optional view manager used by the lookup helpers; when it is null, findCodeKey and
     * findModeCode return "" and resetVModeKey returns false.
     */
    protected BusinessViewBase bzViewManage;

    //初始化
    public void init() {
        // Control codes are set up before mode codes, and the boolean results of both hooks are
        // ignored here.
        initControlCode();
        initModeCode();
    }

    public abstract boolean receiveMsg(String szSender, String szReceiver, Object socData);

    public String findCodeKey(String szCode) {
        return (bzViewManage == null) ? "" : bzViewManage.findCodeKey(szCode);
    }

    protected boolean initControlCode() {
        return true;
    }

    protected boolean initModeCode() {
        return true;
    }

    /**
     * Returns true only when the control has a non-empty mode key and its code key equals
     * szCodeKey. As a side effect, the view manager's mode key is switched to this control's and
     * left that way.
     */
    protected boolean isInCodeKey(String szControlId, String szCodeKey) {
        String szModeKey = findModeCode(szControlId);
        if (szModeKey == null || szModeKey.isEmpty()) {
            return false;
        }

        // The mode key is set before the code-key lookup on the next line, so that lookup runs
        // with this control's mode selected.
        resetVModeKey(szModeKey);
        String szKey = findCodeKey(szControlId);
        return szKey.equals(szCodeKey);
    }

    protected String findModeCode(String szCode) {
        return (bzViewManage == null) ? "" : bzViewManage.findModeKey(szCode);
    }

    protected boolean resetVModeKey(String szModeKey) {
        if (bzViewManage == null) {
            return false;
        }
        bzViewManage.setUseModeKey(szModeKey);
        return true;
    }

    // 展示loadding并设置提示内容
    protected void loaddingShow(String szContent){
        PageTool infoPageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        infoPageTool.setLoaddingTipContent(szContent);
        infoPageTool.showLoaddingPage();
    }


    // 关闭loadding
    protected void loaddingClose(){
        PageTool infoPageTool = (PageTool) Factoray.getInstance().getBussiness("PageTool");
        infoPageTool.closeLoaddingPage();
    }

    protected void showErrTips(String szCustomFlag, String szContent) {

        // For example, the flag "withdraw" gives the user data "withdraw_commmon_error", whereas
        // netWorkErrTips passes its flag unchanged.
        String szCustomMsg = szCustomFlag + "_commmon_error";

        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo(szContent);
        tipsManage.setSureText("确定");
        tipsManage.setUserData(szCustomMsg);
        tipsManage.showSureTipsPage();
        tipsManage.clearPopupInfo();
    }

    protected void netWorkErrTips(String szCustomFlag) {

        TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
        tipsManage.setTipsInfo("网络异常，请重试！");
        tipsManage.setSureText("确定");
        tipsManage.setUserData(szCustomFlag);
        tipsManage.showSureTipsPage();
        tipsManage.clearPopupInfo();
    }

    protected void toastTips(String szContent) {
        // Empty content shows nothing; otherwise a toast page is shown with a countdown of 2.
        if(!SystemTool.isEmpty(szContent)){
            TipsManage tipsManage = (TipsManage) Factoray.getInstance().getBussiness("TipsManage");
            tipsManage.setCountDown(2);
            tipsManage.setTipsInfo(szContent);
            tipsManage.showToastTipsPage();
            tipsManage.clearPopupInfo();
        }
    }

    protected void systemToastTips(String content){
        // Uses the application context rather than an activity, and always uses the short
        // duration.
        Toast.makeText(EnvironmentTool.getInstance().getApplicationContext(),content,Toast.LENGTH_SHORT).show();
    }

    //发送打开异常弹窗消息
    protected void showErrTipsV2(String szCustomFlag, String szContent,String type) {
        // Instead of configuring a popup object directly, this sends OpenAbnormalPopupMsg carrying
        // the flag under "idCard", plus the type and the text under "abnormalTipsTxt"; whichever
        // handler receives that message builds the popup.
        ControlMsgParam controlMsgParam = new ControlMsgParam();

        HashMap<String, String> param = new HashMap<>();
        controlMsgParam.setParam(param);

        param.put("idCard", szCustomFlag);
        param.put("type", type);
        param.put("abnormalTipsTxt", szContent);
        Factoray.getInstance().getMsgObject().sendMessage("OpenAbnormalPopupMsg", "", "", controlMsgParam);
    }


    /**
     * Counterpart of showErrTipsV2: sends CloseAbnormalPopupMsg with an empty sender, receiver and
     * data.
     */
    protected void closeErrTipsV2() {
        //关闭异常弹窗
        Factoray.getInstance().getMsgObject().sendMessage("CloseAbnormalPopupMsg", "", "", "" );
    }

}

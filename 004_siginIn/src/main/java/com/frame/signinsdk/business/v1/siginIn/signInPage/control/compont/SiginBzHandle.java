/*
 * Drives the sign-in page through the messages it receives. receiveMsg passes each message down a
 * chain of handlers, and a handler returns true to stop the chain once it has acted. Opening the
 * page, or confirming a list error, shows a loading tip and sends SYNC_SIGIN_DATA_LIST. The list
 * success or failure message then closes the tip and either renders the data through
 * SiginDataShowTool or shows an error tip. A sign-in click calls sigin(). A sign-in success
 * re-requests the list, and a sign-in failure shows a tip whose confirmation retries the sign-in.
 * The class keeps no fields of its own, so all state lives in the models and tools taken from
 * Factoray.
 */
package com.frame.signinsdk.business.v1.siginIn.signInPage.control.compont;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.signinsdk.business.v1.siginIn.define.BzDefine1;
import com.frame.signinsdk.business.v1.siginIn.msgKey.BzMsgKeyDefine1;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.SiginDataManage;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.SignIn;
import com.frame.signinsdk.business.v1.siginIn.signInPage.moudel.UserData;
import com.frame.signinsdk.business.v1.siginIn.signInPage.tool.SiginDataShowTool;
import com.frame.signinsdk.business.v1.siginIn.signInPage.view.SiginView;
import com.frame.abs.frame.base.Factoray;

/**
 * Function: 签到页主业务逻辑控制
 */
public class SiginBzHandle extends ComponentBase {


    /**
     * Each handler matches only on the message name, plus the control id for clicks, so each
     * message reaches at most one acting handler. siginDeal and ruleClickMsgDeal both take
     * MSG_CLICK but check different ids. Returns false when no handler matches.
     */
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {

        boolean ret = showPageDeal(id,msg,parameter);
        if(!ret){
            ret = siginDeal(id, msg, parameter);
        }
        if(!ret){
            ret = updateSiginDeal(id, msg, parameter);
        }
        if(!ret){
            ret = vedioSeeOverDeal(id, msg, parameter);
        }
        if(!ret){
            ret = syncSiginSucDeal(id, msg, parameter);
        }
        if(!ret){
            ret = syncSiginFailDeal(id, msg, parameter);
        }
        if(!ret){
            ret = syncSiginListFail(id, msg, parameter);
        }
        if(!ret){
            ret = syncSiginListSuc(id, msg, parameter);
        }
        if(!ret){
            ret = ruleClickMsgDeal(id, msg, parameter);
        }
        if(!ret){
            ret = updateSiginData(id, msg, parameter);
        }
        if(!ret){
            ret = loadFailDeal(id, msg, parameter);
        }
        if(!ret){
            ret = loadSignFailDeal(id, msg, parameter);
        }

        return ret;
    }

    public boolean showPageDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        if(msg.equals("SHOW_SIGIN_PAGE_MSG")){ //显示签到页面
            // The loading tip stays up until syncSiginListSuc or syncSiginListFail calls
            // loaddingClose on the list result.
            loaddingShow("加载中...");
            /****
             * 显示签到列表
             */
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_SIGIN_DATA_LIST", "", "", "");
            ret = true;
        }
        return ret;
    }

    /***
     * 签到失败提示确认后，重新签到
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean loadSignFailDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        // The name starts with the key that syncSiginFailDeal passes to showErrTips, so confirming
        // that sign-in error retries the same sigin() call the sign button makes.
        if(msg.equals("签到页签到错误提示_commmon_error_确定消息")){
            loaddingShow("加载中...");
            /****
             * 签到
             */
            SiginDataShowTool siginDataShowTool = (SiginDataShowTool)Factoray.getInstance().getTool(BzDefine1.SiginDataShowTool);
            siginDataShowTool.sigin();
            ret = true;
        }
        return ret;
    }

    /***
     * 加载签到数据失败后，重新加载签到列表
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    public boolean loadFailDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        // The name starts with the key used by syncSiginListFail, so confirming a list-load error
        // sends the list request again.
        if(msg.equals("签到页错误提示_commmon_error_确定消息")){
            loaddingShow("加载中...");
            /****
             * 显示签到列表
             */
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_SIGIN_DATA_LIST", "", "", "");
            ret = true;
        }
        return ret;
    }

    public boolean siginDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        // Checking the id against SIGIN_BUTTON_CODE keeps clicks on other controls, such as the
        // rule button, for later handlers.
        if(msg.equals("MSG_CLICK") &&id.equals(SiginView.SIGIN_BUTTON_CODE)){
            loaddingShow("加载中...");
            /****
             * 签到
             */
            SiginDataShowTool siginDataShowTool = (SiginDataShowTool)Factoray.getInstance().getTool(BzDefine1.SiginDataShowTool);
            siginDataShowTool.sigin();
            ret = true;
        }
        return ret;
    }




    public boolean updateSiginDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        if(msg.equals("UPDATE_SIGIN_PAGE_MSG")){ //更新签到页面
            // Closes the loading tip before rendering, the same order syncSiginListSuc uses.
            loaddingClose();
            /****
             * 显示签到信息
             */
            SiginDataShowTool siginDataShowTool = (SiginDataShowTool)Factoray.getInstance().getTool(BzDefine1.SiginDataShowTool);
            siginDataShowTool.showData();
            ret = true;
        }
        return ret;
    }

    public boolean vedioSeeOverDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        if(msg.equals("SIGIN_SEE_VEDIO_OVER_DEAL")){
            /*****
             * 更新视频观看次数
             */
            SiginDataShowTool siginDataShowTool = (SiginDataShowTool)Factoray.getInstance().getTool(BzDefine1.SiginDataShowTool);
            // The local count is updated before the sync message is sent.
            // SyncUpSeeVedioCountHandle builds its upload from SiginDataManage's current sign-in
            // data when that message arrives.
            siginDataShowTool.updateSiginVedioCount();
            /*****
             * 同步视频观看次数
             */
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_UP_SEE_VEDIO_COUNT", "", "", "");
            loaddingClose();
            ret = true;
        }
        return ret;
    }

    /*****
     * 签到成功了，页面需要更新，所以重新拉取数据来更新页面
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean syncSiginSucDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        if(msg.equals("SYNC_SIGIN_SUC_NOW")){
            // Unlike updateSiginDeal, this does not render the page now; the page is redrawn when
            // the re-requested list arrives, and that result also closes this tip.
            loaddingShow("加载中...");
            /*****
             * 签到成功后，重新更新页面数据
             */
            Factoray.getInstance().getMsgObject().sendMessage("SYNC_SIGIN_DATA_LIST", "", "", "");
            ret = true;
        }
        return ret;
    }


    protected boolean updateSiginData(String id, String msg, Object parameter) {
        boolean ret = false;
        if(msg.equals(BzMsgKeyDefine1.UPDATA_SIGNIN_DATA_MSG)){
            SiginView siginView = (SiginView)Factoray.getInstance().getViewObj(BzDefine1.SiginView);
            UserData userData = (UserData)Factoray.getInstance().getModel(BzDefine1.UserData);
            // Only the continuous-day count is pushed to the view, taken from the UserData model;
            // the loading tip is left unchanged.
            siginView.setContinueDay(userData.getContineDays());
            ret = true;
        }
        return ret;
    }

    /*****
     * 签到失败错误提示
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean syncSiginFailDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        if(msg.equals("SYNC_SIGIN_FAIL_NOW")){
            loaddingClose();
            // The tip text is the warning string kept on the SignIn model. The key "签到页签到错误提示" is
            // what loadSignFailDeal matches to retry.
            showErrTips("签到页签到错误提示", ((SignIn)Factoray.getInstance().getModel(BzDefine1.SignIn)).getWarnStr());
            ret = true;
        }
        return ret;
    }

    protected boolean syncSiginListFail(String id, String msg, Object parameter) {
        boolean ret = false;
        if(msg.equals("SYNC_SIGIN_DATA_FAIL_LIST")){
            loaddingClose();
            // The tip text comes from SiginDataManage. Confirming this tip reaches loadFailDeal,
            // which reloads the list.
            showErrTips("签到页错误提示", ((SiginDataManage)Factoray.getInstance().getModel(BzDefine1.SiginDataManage)).getWarnStr());
            ret = true;
        }
        return ret;
    }

    protected boolean syncSiginListSuc(String id, String msg, Object parameter) {
        boolean ret = false;
        if(msg.equals("SYNC_SIGIN_DATA_SUC_LIST")){
            loaddingClose();
            SiginDataShowTool siginDataShowTool = (SiginDataShowTool)Factoray.getInstance().getTool(BzDefine1.SiginDataShowTool);
            siginDataShowTool.showData();
            ret = true;
        }
        return ret;
    }

    protected boolean ruleClickMsgDeal(String id, String msg, Object parameter) {
        boolean ret = false;
        if(msg.equals("MSG_CLICK") && id.equals(SiginView.SIGIN_RULE_CODE)){
            // SiginBzHandle does not open the rule page itself; SiginRuleBzHandle receives
            // OPEN_SIGIN_RULE_PAGE and opens it.
            Factoray.getInstance().getMsgObject().sendMessage("OPEN_SIGIN_RULE_PAGE", "", "", "");
            ret = true;
        }
        return ret;
    }


}

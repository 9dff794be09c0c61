/*
 * Shows the flexible employment agreement page. OpenFlexibleempAgreementPageMsg opens the page and
 * starts a download sync of the FlexibleEmpAgreementInfo model, tagged with idCard. When the
 * result message with that id arrives, a success code sets the page to the model's url, and other
 * codes go to ErrCodeTool. A failed transfer shows a retry popup whose confirm message restarts
 * the same sync. The back button closes the page.
 */
package com.frame.abs.business.controller.payModule.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.payModule.FlexibleEmpAgreementInfo;
import com.frame.abs.business.tool.errCodeTool.ErrCodeTool;
import com.frame.abs.business.tool.general.DataSyncTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.payModule.FlexibleEmpAgreementViewManage;
import com.frame.abs.frame.base.Factoray;

import java.util.HashMap;
import java.util.Objects;

public class FlexibleEmpAgreementComponent extends ComponentBase {

    /**
     * Tags the sync so its result messages can be matched by id, and prefixes the retry popup's
     * user data.
     */
    public static final String idCard = "FlexibleEmpAgreementComponent";

    public FlexibleEmpAgreementComponent() {
        super();
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {

        boolean isHandle = false;

        if (!isHandle) {
            isHandle = openPageMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = syncSucMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = syncFailMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = syncFailRetryMsgHandle(id, msg, parameter);
        }

        if (!isHandle) {
            isHandle = backClickMsgHandle(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean openPageMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if (msg.equals("OpenFlexibleempAgreementPageMsg")) {
            FlexibleEmpAgreementViewManage.openPage();
            // The page opens before the sync starts, so it is shown without a url until
            // syncSucMsgHandle fills one in.
            startSync();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean syncSucMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(id.equals(idCard) && msg.equals("DataSynchronizerDowload")) {
            HashMap<String, String> map = (HashMap<String, String>)parameter;
            // Only errCode "10000" reads the model and sets the url. Any other value, or a missing
            // key, goes to ErrCodeTool and leaves the page without a url from this sync.
            if(Objects.equals(map.get("errCode"), "10000")) {
                FlexibleEmpAgreementInfo flexibleEmpAgreementInfo = (FlexibleEmpAgreementInfo)Factoray.getInstance().getModel("FlexibleEmpAgreementInfo");
                FlexibleEmpAgreementViewManage.setUrl(flexibleEmpAgreementInfo.getUrl());
            } else {
                ErrCodeTool errCodeTool = (ErrCodeTool)Factoray.getInstance().getTool("ErrCodeTool");
                errCodeTool.startHandle(map.get("errCode"), map.get("errMsg"));
            }
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean syncFailMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(id.equals(idCard) && msg.equals("DataSynchronizerDowloadFail")) {
            // Must match the prefix that syncFailRetryMsgHandle expects, since it appends a suffix
            // to this same string.
            String customMsg = idCard + "_stateMachineFailMsgHandle_error";
            TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");

            String content = "网络异常，请点击重试！";
            tipsManage.setTipsInfo(content);
            tipsManage.setSureText("重试");
            tipsManage.setUserData(customMsg);
            tipsManage.showSureTipsPage();
            tipsManage.clearPopupInfo();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean syncFailRetryMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;

        if(id.equals("确定提示弹窗模板") && msg.equals(idCard + "_stateMachineFailMsgHandle_error_" + "确定消息")) {
            // Retrying only reruns the sync; the page is not reopened.
            startSync();
            isHandle = true;
        }

        return isHandle;
    }

    protected boolean backClickMsgHandle(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if(id.equals("灵活就业协议页-标题层-返回") && msg.equals("MSG_CLICK")) {
            FlexibleEmpAgreementViewManage.closePage();
            isHandle = true;
        }

        return isHandle;
    }

    protected void startSync() {
        // The tool is fetched from Factoray each time and re-initialised with init before the
        // chain; setModelKey names the model that is later read as FlexibleEmpAgreementInfo.
        DataSyncTool dataSyncTool = (DataSyncTool)Factoray.getInstance().getTool("DataSyncTool");
        dataSyncTool.init().setSyncIdCard(idCard)
                .setModelKey("FlexibleEmpAgreementInfo")
                .setSyncType("download")
                .startSync();
    }

}

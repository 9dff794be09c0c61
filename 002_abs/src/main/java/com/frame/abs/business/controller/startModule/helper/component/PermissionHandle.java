/*
 * Runs the start-up step that waits on the phone-state permission and on the agreement checkbox of
 * the login page. startExecute completes at once when isHavePermission holds, and otherwise opens
 * the login page. After that, receiveMsg passes each click from the login page and the device-info
 * dialog down a chain of handlers and stops at the first one that claims it. The checkbox image
 * itself holds the agreement state: resource 0 is the unchecked image. The login click reads that
 * image to decide whether to complete the step or to open the dialog that leads to the permission
 * request.
 */
package com.frame.abs.business.controller.startModule.helper.component;

import android.Manifest;
import android.os.Build;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.PermissionTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIImageView;

//////////////////////////////////////////////////////////////////////
//权限处理类
//////////////////////////////////////////////////////////////////////
public class PermissionHandle extends StartBusinessHandleBase {

    public PermissionHandle(int mode) {
        super(mode);
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // Each handler matches one distinct control id, so at most one claims a message; false is
        // returned for clicks from any other control.
        boolean isHandle=false;

        if(!isHandle)isHandle=privacyAgreeClickMsgHandle(id, msg, parameter);
        if(!isHandle)isHandle=userAgreeClickMsgHandle(id, msg, parameter);
        if(!isHandle)isHandle=checkAgreeClickMsgHandle(id, msg, parameter);
        if(!isHandle)isHandle=agreePermissionClickMsgHandle(id, msg, parameter);
        if(!isHandle)isHandle=noAgreePermissionClickMsgHandle(id, msg, parameter);
        if(!isHandle)isHandle=loginClickMsgHandle(id, msg, parameter);

        return isHandle;
    }

    protected boolean privacyAgreeClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;

        if(id.equals("登录页-内容层-同意层-文本2")&&msg.equals("MSG_CLICK")){
            Factoray.getInstance().getMsgObject().sendMessage("OpenPrivacyAgreementPageMsg", "", "", "");
            isHandle=true;
        }

        return isHandle;
    }

    protected boolean userAgreeClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;

        if(id.equals("登录页-内容层-同意层-文本4")&&msg.equals("MSG_CLICK")){
            Factoray.getInstance().getMsgObject().sendMessage("OpenUserAgreementPageMsg", "", "", "");
            isHandle=true;
        }

        return isHandle;
    }

    protected boolean checkAgreeClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;

        if(id.equals("登录页-内容层-同意层-勾选")&&msg.equals("MSG_CLICK")){
            // The clicked control is passed as the parameter and must be a UIImageView; any other
            // object makes this cast throw.
            UIImageView uiImageView=((UIImageView)parameter);

            String imagePath=uiImageView.getImagePath();
            String unChoosePath=uiImageView.getResource(0);
            // Toggles the image: if the current image equals resource 0 it switches to resource 1,
            // and any other image switches back to resource 0.
            if(imagePath.equals(unChoosePath)){//选中
                uiImageView.setImagePath(uiImageView.getResource(1));
            }
            else{
                uiImageView.setImagePath(uiImageView.getResource(0));
            }

            isHandle=true;
        }

        return isHandle;
    }

    protected boolean agreePermissionClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;

        if(id.equals("获取设备信息弹窗页-确定按钮")&&msg.equals("MSG_CLICK")){
            UIManager uiManager= (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            // The dialog is closed before the system request is made, so the request is not shown
            // behind it.
            uiManager.closePage("获取设备信息弹窗页");

            PermissionTool permissionTool=new PermissionTool();
            String[] permissions={Manifest.permission.READ_PHONE_STATE};
            // The request only starts here; this handler does not send the complete message, so
            // the step stays in its current state until completion is sent elsewhere.
            permissionTool.requestPermission(permissions,1000005);

            isHandle=true;
        }

        return isHandle;
    }

    protected boolean noAgreePermissionClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;

        if(id.equals("获取设备信息弹窗页-取消按钮")&&msg.equals("MSG_CLICK")){
            UIManager uiManager= (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
            // Cancel only closes the dialog and leaves the step unfinished, so pressing login
            // again reopens the dialog while the permission is still missing.
            uiManager.closePage("获取设备信息弹窗页");

            isHandle=true;
        }

        return isHandle;
    }

    protected boolean loginClickMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;

        if(id.equals("登录页-内容层-微信登录按钮")&&msg.equals("MSG_CLICK")){
            // The login button's own control arrives as the parameter, so the checkbox is fetched
            // by id to read its current image.
            UIImageView uiImageView=((UIImageView)Factoray.getInstance().getUiObject().getControl("登录页-内容层-同意层-勾选"));

            String imagePath=uiImageView.getImagePath();
            String unChoosePath=uiImageView.getResource(0);
            if(imagePath.equals(unChoosePath)){//未选中
                toastTips("请先阅读并同意协议");
            }
            else{
                // With the agreement checked, the step completes at once if the permission is
                // held; otherwise the device-info dialog is opened, and its confirm button
                // requests the permission.
                if(isHavePermission()) {
                    sendExecuteCompleteMsg();
                }
                else{
                    UIManager uiManager= (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
                    uiManager.openPage("获取设备信息弹窗页");
                }
            }

            isHandle=true;
        }

        return isHandle;
    }

    @Override
    public void startExecute() {
        // On Android 10 and above isHavePermission is always true, so the login page is skipped
        // and the step completes immediately.
        if(isHavePermission()){//有权限
            sendExecuteCompleteMsg();
        }
        else{//无权限
            openLoginPage();
        }
    }

    protected void openLoginPage(){
        UIManager uiManager= (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage("登录页");
    }

    protected boolean isHavePermission(){
        PermissionTool permissionTool=new PermissionTool();
        // Android 10 (Q) and above count as permitted without a runtime check; below that,
        // READ_PHONE_STATE must already be granted.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q||permissionTool.isPermission(Manifest.permission.READ_PHONE_STATE)) {
            return true;
        }
        else{
            return false;
        }
    }
}

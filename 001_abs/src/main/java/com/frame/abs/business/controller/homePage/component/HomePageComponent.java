/*
 * Routes home page messages. receiveMsg tries each handler in order and stops at the first one
 * that claims the message. Opening the page shows the view, broadcasts the init message that the
 * list and user-info components use to fill the page, shows the sign-in button and asks for
 * popups. Resume asks for popups again. Taps on settings, withdraw, customer service and sign-in
 * each send a page-open message or hand off to a system tool, and nothing is stored between calls.
 */
package com.frame.abs.business.controller.homePage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.unlock.UnlockConfig;
import com.frame.abs.business.view.homePage.HomePageViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class HomePageComponent extends ComponentBase
{

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter)
    {
        // Handlers match different message and control-id pairs, so the order only decides which
        // check runs first; the first true result ends the chain.
        boolean isHandle=false;
        if(!isHandle){
            isHandle=pageOpenMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle=pageResumeMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle=settingClickMsgHandle(id,msg,parameter);
        }

        if(!isHandle){
            isHandle=withdrawClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle=customerClickMsgHandle(id,msg,parameter);
        }
        if(!isHandle){
            isHandle=signInClickMsgHandle(id,msg,parameter);
        }

        return isHandle;
    }

    protected boolean pageOpenMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        // Matches on the message name alone, so any sender id opens the page.
        if(msg.equals("HomePageOpenMsg")){

            homePageOpenHelper();
            isHandle=true;
        }
        return isHandle;
    }

    protected boolean pageResumeMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        // Resume is recognised only for the page id 首页 combined with PAGE_RESUME.
        if(id.equals("首页")&&msg.equals("PAGE_RESUME")){
            sendOpenPopFactoryMsg();
            isHandle=true;
        }
        return isHandle;
    }

    protected boolean settingClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        if(id.equals("首页-个人信息层-设置")&&msg.equals("MSG_CLICK")){
            sendOpenSettingPageMsg();
            isHandle=true;
        }
        return isHandle;
    }

    protected boolean withdrawClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        if(id.equals("首页-内容层-余额层-提现按钮")&&msg.equals("MSG_CLICK")){
            sendOpenWithdrawPageMsg();
            isHandle=true;
        }
        return isHandle;
    }

    protected boolean customerClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        if(id.equals("首页-客服悬浮")&&msg.equals("MSG_CLICK")){
            // The UnlockConfig model is looked up on every tap, so a changed customer QQ number
            // takes effect without a restart.
            UnlockConfig unlockConfig=(UnlockConfig) Factoray.getInstance().getModel("UnlockConfig");
            SystemTool.toQQ(unlockConfig.getCustomerQQ());
            isHandle=true;
        }
        return isHandle;
    }

    protected boolean signInClickMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        if(id.equals("首页-内容层-标题层-签到")&&msg.equals("MSG_CLICK")){
            // Sends the same message and page id as the sign tile in the home list, so both entry
            // points open the same sign-in page.
            Factoray.getInstance().getMsgObject().sendMessage("V7SignInMsgPageOpen","V7SignInPageId","","");
            isHandle=true;
        }
        return isHandle;
    }


    /**
     * The view is opened before the init message goes out, because the components handling
     * HomePageInitMsg write into that view. Popups are requested last, after the page content is
     * set.
     */
    protected void homePageOpenHelper(){
        openHomePage();
        sendHomePageInitMsg();
        setSignInButtonShow();
        sendOpenPopFactoryMsg();
    }

    protected void sendOpenPopFactoryMsg(){
        // The message name is matched as an exact string by its receiver, so its spelling must
        // stay identical on both sides.
        Factoray.getInstance().getMsgObject().sendMessage("HomePageRequsetStartMsg","","","");
    }

    protected void openHomePage(){
        HomePageViewManage.openPage();
    }


    protected void setSignInButtonShow(){
        HomePageViewManage.setSignInButtonShow(true);
    }



    protected void sendOpenSettingPageMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("SettingPageOpenMsg","","","");
    }

    protected void sendOpenWithdrawPageMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("WithdrawPageOpenMsg","","","");
    }



    protected void sendHomePageInitMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("HomePageInitMsg","","","");
    }

}

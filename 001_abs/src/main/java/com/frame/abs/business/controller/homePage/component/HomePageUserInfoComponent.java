/*
 * Shows the user's avatar, nickname, balance and id on the home page. Both models are resolved
 * once in the constructor and reused for every refresh. Init fills every field from the cached
 * models. Resume refreshes avatar and name, blanks the balance and requests a fresh account
 * balance tagged with this component's idCard. When the matching sync-complete message returns
 * that tag as its parameter, the balance is repainted.
 */
package com.frame.abs.business.controller.homePage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.model.userInfo.UserAccountInfo;
import com.frame.abs.business.tool.BzSystemTool;
import com.frame.abs.business.view.homePage.HomePageUserInfoViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

public class HomePageUserInfoComponent extends ComponentBase {

    protected PersonInfoRecord userInfoObj;

    protected UserAccountInfo userAccountInfoObj;

    public static final String idCard = "HomePageUserInfoComponentIdCard";

    public HomePageUserInfoComponent(){
        // Holding the model references means later refreshes read whatever the models contain at
        // that moment, without looking them up again.
        userInfoObj = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
        userAccountInfoObj = (UserAccountInfo)Factoray.getInstance().getModel("UserAccountInfo");
    }


    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        boolean isHandle=false;
        if(!isHandle){
            isHandle=pageInitMsgHandle(id,msg,parameter);
        }

        if(!isHandle){
            isHandle=pageResumeMsgHandle(id,msg,parameter);
        }

        if(!isHandle){
            isHandle=userMoneySyncCompleteMsgHandle(id,msg,parameter);
        }


        return isHandle;
    }

    protected boolean pageInitMsgHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        if(msg.equals("HomePageInitMsg")){
            setUserHead();
            setUserName();
            setUserMoney();
            setUserId();
            setRedNum();
            isHandle=true;
        }
        return isHandle;
    }

    protected boolean pageResumeMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        if(id.equals("首页")&&msg.equals("PAGE_RESUME")){
            setUserHead();
            setUserName();
            // The balance is not repainted here directly; the fresh value arrives through
            // userMoneySyncCompleteMsgHandle.
            sendSyncUserMoneyMsg();
            setRedNum();
            isHandle=true;
        }
        return isHandle;
    }

    protected boolean userMoneySyncCompleteMsgHandle(String id, String msg, Object parameter)
    {
        boolean isHandle=false;
        // The instanceof check runs before the string comparison, and the literal equals the
        // idCard constant, so only replies to this component's own request repaint the balance.
        if(msg.equals("AccountWithdrawTipsSyncCompleteMsg")&&parameter instanceof String&&"HomePageUserInfoComponentIdCard".equals(parameter)){
            setUserMoney();
            isHandle=true;
        }
        return isHandle;
    }


    protected void setUserHead(){
        HomePageUserInfoViewManage.setUserHead(userInfoObj.getPerson());
    }

    protected void setUserName(){
        String nickName=userInfoObj.getNickName();
        // Empty nicknames, as judged by SystemTool.isEmpty, fall back to a fixed guest label
        // instead of showing a blank.
        if(SystemTool.isEmpty(nickName)){
            nickName="游客";
        }
        HomePageUserInfoViewManage.setUserName(nickName);
    }

    protected void setUserMoney(){
        // The raw model value is formatted by BzSystemTool.keepThreeDecimals before display.
        String money= BzSystemTool.keepThreeDecimals(userAccountInfoObj.getUserMoney());
        HomePageUserInfoViewManage.setMoney(money);
    }

    protected void setUserId(){
        // Prefixes the id with a label that uses a full-width colon.
        HomePageUserInfoViewManage.setUserId("id："+userInfoObj.getUserId());
    }

    protected void setRedNum(){
    }

    protected void sendSyncUserMoneyMsg(){
        // Shows 0.00 until the balance request completes and setUserMoney overwrites it.
        HomePageUserInfoViewManage.setMoney("0.00");
        Factoray.getInstance().getMsgObject().sendMessage("AccountMoneyRequestMsg","","",HomePageUserInfoComponent.idCard);
    }
}

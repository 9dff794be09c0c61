/*
 * Opens and closes the group chat page and fills its title bar texts, using UI controls looked up
 * by fixed codes through the framework factory. Closing goes back when the home page is present
 * and otherwise asks for it by sending a message.
 */
package com.frame.abs.business.view.chatPage;

import com.frame.abs.business.tool.homePage.RegionNameGetTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UITextView;

public class ChatPageViewManage {

    final static public String pageUiCode = "群详情页";
    final static public String backButtonUiCode = "群详情页-标题层-返回";
    final static public String groupNameUiCode = "群详情页-标题层-文本";
    final static public String accountMoneyUiCode = "群详情页-标题层-金额提现内容层-金额";
    final static public String withdrawButtonUiCode = "群详情页-标题层-金额提现内容层-提现按钮";
    final static public String redAwardTextUiCode = "群详情页-内容层-今红包个数数量";

    public static void openPage(){
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(ChatPageViewManage.pageUiCode);
    }

    public static void closePage(){
        UIManager uiManager = (UIManager) Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // When the home page is already present, going back reveals it; otherwise a
        // HomePageOpenMsg message with empty arguments is sent so its handler can open the home
        // page.
        if (uiManager.isPageIn("首页")){
            uiManager.backPage();
        } else {
            Factoray.getInstance().getMsgObject().sendMessage("HomePageOpenMsg", "", "", "");
        }
    }

    public static void setAccountMoney(String money){
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(accountMoneyUiCode);
        // Appends the currency unit, so "12.5" is shown as "12.5元".
        String showText = money + "元";
        uiTextView.setText(showText);
    }

    public static void setGroupName(String name){
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(groupNameUiCode);
        // Every literal "city" placeholder is replaced by the current city name from
        // RegionNameGetTool, so "city group" becomes "<city name> group"; names without the
        // placeholder are shown unchanged.
        int index = name.indexOf("city");
        if (index >= 0){
            RegionNameGetTool regionNameGetTool = (RegionNameGetTool) Factoray.getInstance().getTool("RegionNameGetTool");
            String str = regionNameGetTool.getCityName();
            name = name.replace("city", str);
        }
        uiTextView.setText(name);
    }

    public static void setRedAwardText(String text){
    }

}

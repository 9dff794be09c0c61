/*
 * Fills the user area of the ordinary My page when OrdinaryMyPageOpenMsg arrives, the same message
 * OrdinaryMyPageComponent uses to open the page. setUserInfo reads the PersonInfoRecord model and
 * pushes its person value, nickname and user id to the view.
 */
package com.frame.abs.business.controller.ordinaryMyPage.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.business.view.ordinaryMyPage.OrdinaryMyPageUserViewManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * 我的页组件
 *
 */
public class OrdinaryMyPageUserComponent extends ComponentBase {

    public OrdinaryMyPageUserComponent () {
        super();
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {

        boolean isHandle = false;

        if (!isHandle) {
            isHandle = pageOpenMsgHanlde(id, msg, parameter);
        }

        return isHandle;
    }

    protected boolean pageOpenMsgHanlde(String id, String msg, Object parameter) {
        boolean isHandle = false;
        if (msg.equals("OrdinaryMyPageOpenMsg") ) {
            setUserInfo();
            isHandle = true;
        }
        return isHandle;
    }

    protected void setUserInfo() {
        PersonInfoRecord userInfoObj = (PersonInfoRecord)Factoray.getInstance().getModel("PersonInfoRecord");
        OrdinaryMyPageUserViewManage.setHead(userInfoObj.getPerson());
        String nickName = userInfoObj.getNickName();
        // An empty nickname is shown as the guest label instead; SystemTool.isEmpty decides what
        // counts as empty.
        if(SystemTool.isEmpty(nickName)) {
            nickName = "游客";
        }
        OrdinaryMyPageUserViewManage.setNickName(nickName);
        // The id is shown with a fixed prefix: for example, user id 42 becomes "id：42".
        OrdinaryMyPageUserViewManage.setUserId("id：" + userInfoObj.getUserId());
    }
}

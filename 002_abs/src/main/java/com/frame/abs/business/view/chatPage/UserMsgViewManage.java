/*
 * Shows a message the current user sends in the same group-detail list that TextMsgViewManage
 * fills. addMsg adds a child from the sent-message template keyed by the current time in
 * milliseconds, fills its head image from the PersonInfoRecord model and its text from the
 * argument, then records the order in ChatPageMsgViewManage's shared list and counter exactly as
 * the text messages do, so both kinds interleave in one sequence.
 */
package com.frame.abs.business.view.chatPage;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UIPageBaseView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 消息列表---我的消息模板
 */
public class UserMsgViewManage
{
    //消息显示模板
    public static final String userSendMsgModeUiCode = "我发出的消息模板";
    //消息头像
    public static final String headUiCode = "我发出的消息模板-头像";
    //消息文本
    public static final String msgUiCode = "我发出的消息模板-消息文本";

    //添加消息，往listView中创建一个消息对象
    public static final void addMsg(String _msg)
    {
        // The key is the millisecond time as text; no existence check runs before addChild, so the
        // key is relied on to be new for each send.
        String szKey = "" + SystemTool.currentTimeMillis();
        // One past the shared last order, e.g. 7 after a text message took 6.
        int iNewOrder = ChatPageMsgViewManage.lastMsgViewOrder + 1;

        getListViewObj().addChild(userSendMsgModeUiCode, szKey, UIKeyDefine.FragmentView, iNewOrder);

        //设置头像
        setUserHead(szKey);
        //设置消息文本
        setMsg(szKey, _msg);

        //记录子项生成顺序
        ChatPageMsgViewManage.msgViewOrderList.add(iNewOrder);
        ChatPageMsgViewManage.lastMsgViewOrder = iNewOrder;
    }

    //获取消息列表长度
    protected static int getListSize()
    {
        int iSize = getListViewObj().getChildrens().size();
        return iSize;
    }

    protected static UIPageBaseView getListViewObj()
    {
        return (UIPageBaseView) Factoray.getInstance().getUiObject().getControl("群详情页-内容层-消息列表层");
    }

    protected static void setUserHead(String _szKey)
    {
        // The model is fetched by name on each call and its getPerson value is used as the image
        // URL.
        PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");

        UIImageView uiImage = (UIImageView) Factoray.getInstance().getUiObject().getControl(headUiCode + "_" + _szKey);
        uiImage.setOnlinePath(personInfoRecord.getPerson());

        View view = uiImage.getView();
        //圆形裁剪
        view.setOutlineProvider(new ViewOutlineProvider()
        {
            @Override
            public void getOutline(View view, Outline outline)
            {
                // Half the height as corner radius gives a circular head for a square view.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2);
            }
        });
        view.setClipToOutline(true);
    }

    protected static void setMsg(String _szKey, String _msg)
    {
        // The text control is found under the same key the child was added with.
        UITextView ui = (UITextView) Factoray.getInstance().getUiObject().getControl(msgUiCode + "_" + _szKey);
        ui.setText(_msg);
    }
}

/*
 * Writes the current user's details into the home page's personal-info and balance controls, each
 * looked up by a fixed code. The head image falls back to a bundled picture when no URL is given
 * and is clipped to a circle either way, while the money and the claimed red-packet count are
 * wrapped in fixed wording before display.
 */
package com.frame.abs.business.view.homePage;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 首页个人信息层管理
 */
public class HomePageUserInfoViewManage extends ToolsObjectBase
{
    //用户头像
    public static final String userHeadUiCode = "首页-个人信息层-头像";
    //ID
    public static final String userIdUiCode = "首页-个人信息层-ID";
    //名称
    public static final String userNameUiCode = "首页-个人信息层-昵称";
    //余额层-左-金额
    public static final String userMoney = "首页-内容层-余额层-左-金额";
    //已领取数量
    public static final String redNumUiCode = "首页-个人信息层-今日抢红包个数";

    public static void setUserHead(String url)
    {
        UIImageView uiImage = (UIImageView)Factoray.getInstance().getUiObject().getControl(userHeadUiCode);
        // An empty URL loads the local touxiang_common.png instead of an online image.
        if(SystemTool.isEmpty(url))
        {
            uiImage.setImagePath("touxiang_common.png");
        }
        else
        {
            uiImage.setOnlinePath(url);
        }

        // The clip is applied on every call, whichever image source was chosen.
        View headView = uiImage.getView();
        //圆形裁剪
        headView.setOutlineProvider(new ViewOutlineProvider()
        {
            @Override
            public void getOutline(View view, Outline outline)
            {
                // Half the height as corner radius gives a circle for a square view; e.g. 100 tall
                // gives radius 50.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight() / 2);
            }
        });
        headView.setClipToOutline(true);
    }

    public static void setUserId(String id)
    {
        UITextView uiText = (UITextView)Factoray.getInstance().getUiObject().getControl(userIdUiCode);
        uiText.setText(id);
    }

    public static void setUserName(String name)
    {
        UITextView uiText = (UITextView)Factoray.getInstance().getUiObject().getControl(userNameUiCode);
        uiText.setText(name);
    }

    public static void setMoney(String money)
    {
        UITextView uiText = (UITextView)Factoray.getInstance().getUiObject().getControl(userMoney);
        // The value is shown as given with 元 appended; e.g. "12.30" becomes 12.30元.
        uiText.setText(money + "元");
    }

    public static void setRedNumText(String redNum)
    {
        UITextView uiText = (UITextView)Factoray.getInstance().getUiObject().getControl(redNumUiCode);
        // e.g. "3" shows as 已领红包：3个.
        uiText.setText("已领红包：" + redNum + "个");
    }
}

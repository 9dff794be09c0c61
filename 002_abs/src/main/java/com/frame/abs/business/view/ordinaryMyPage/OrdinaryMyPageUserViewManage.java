/*
 * Pushes user profile data into the my page header: nickname and ID text, plus an avatar image.
 * Each static setter looks up its control by a UI code constant through Factoray's UI object and
 * casts it to the expected control type, so the constants must match the control names in the page
 * layout.
 */
package com.frame.abs.business.view.ordinaryMyPage;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIImageView;
import com.frame.abs.ui.iteration.control.UITextView;

public class OrdinaryMyPageUserViewManage {
    public static final String headUiCode = "我的页-内容层-头像";
    public static final String nickNameUiCode = "我的页-内容层-头像信息层-昵称";
    public static final String userIdUiCode = "我的页-内容层-头像信息层-ID";

    public static void setNickName(String nickName ) {
        UITextView textView =  (UITextView)Factoray.getInstance().getUiObject().getControl(nickNameUiCode);
        textView.setText(nickName);
    }

    public static void setHead(String headUrl){
        UIImageView headImage = (UIImageView) Factoray.getInstance().getUiObject().getControl(headUiCode);
        // An empty URL, as judged by SystemTool.isEmpty, falls back to the bundled default avatar
        // image; otherwise the image is loaded from the online path.
        if (SystemTool.isEmpty(headUrl)){
            headImage.setImagePath("touxiang_common.png");
        }else {
            headImage.setOnlinePath(headUrl);
        }
        View view = headImage.getView();
        // The corner radius is half the view height, read when the outline is computed, so a
        // 100x100 view gets radius 50 and is drawn as a circle.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.getHeight()/2);//椭圆
            }
        });
        // Without this flag the outline is not used for clipping, and the image would keep its
        // square corners.
        view.setClipToOutline(true);
    }

    public static void setUserId(String userId){
        UITextView textView =  (UITextView)Factoray.getInstance().getUiObject().getControl(userIdUiCode);
        textView.setText(userId);
    }
}

/*
 * Shows a quote on the home page: the sentence goes into one text control and the author, prefixed
 * with a double dash, into another.
 */
package com.frame.abs.business.view.ordinaryHomePageV2;

import com.frame.abs.business.model.ordinaryHomePageV2.FamousQuoteInfo;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.control.UITextView;

/**
 * 名言管理
 */
public class FamousAphorismViewManage {

    public static final String famousAphorismTextUiCode = "抢红包商店版-首页-内容层-推荐层-文本";
    public static final String famousAphorismSourceUiCode = "抢红包商店版-首页-内容层-推荐层-出处";
    public static final String famousAphorismChangeUiCode = "抢红包商店版-首页-内容层-推荐层-换一换";


    public static void setFamousAphorismInfo(FamousQuoteInfo famousQuoteInfo){
        UITextView uiTextView = (UITextView) Factoray.getInstance().getUiObject().getControl(famousAphorismTextUiCode);
        uiTextView.setText(famousQuoteInfo.getSentence());

        UITextView uiTextViewSource = (UITextView) Factoray.getInstance().getUiObject().getControl(famousAphorismSourceUiCode);
        // An author of "X" is shown as "——X". A null quote object fails on its first getter.
        uiTextViewSource.setText("——"+famousQuoteInfo.getAuthor());
    }

}

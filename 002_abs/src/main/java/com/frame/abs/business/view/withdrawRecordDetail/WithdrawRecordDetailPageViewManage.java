/*
 * Opens and closes the withdrawal record detail page by its code name through the UIManager
 * business object; closing first checks whether the page is the current view.
 */
package com.frame.abs.business.view.withdrawRecordDetail;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;

//提现记录详情页面
public class WithdrawRecordDetailPageViewManage {
    public static final String pageUiCode = "提现记录详情页";

    public static void openPage(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPage(pageUiCode);
    }

    /**
     * When this page is the current view, it is left with backPage; otherwise it is closed by code
     * name.
     */
    public static void closePage(){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // Written as pageUiCode.equals(...), so a null current view simply takes the closePage
        // branch.
        if(pageUiCode.equals(uiManager.getCurrentView())){
            uiManager.backPage();
        }else{
            uiManager.closePage(pageUiCode);
        }
    }
}

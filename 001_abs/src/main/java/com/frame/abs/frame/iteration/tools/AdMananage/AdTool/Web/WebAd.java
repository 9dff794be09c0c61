/*
 * Loads a web ad: the web view control named by the ad position name gets show mode 1 and the
 * inherited url, then AD_LOAD_SUC is sent with the ad id; exceptions are only printed.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool.Web;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.control.UIWebView;

/**
 * web广告类
 */
public class WebAd extends AdBaseTool {

    //载入广告
    public boolean loadAd() {
        try {

            String adName = getAdPositinName();

            // With a null or empty name nothing is shown or sent; on every path super.loadAd()
            // still runs and false is returned.
            if (adName != null &&
                    !adName.isEmpty()) {
                //获取web广告UI
                UIWebView pWebView = (UIWebView) Factoray.getInstance().getUiObject().getControl(adName,
                        UIKeyDefine.WebView);
                pWebView.getParentView();
                pWebView.setShowMode(1);
                pWebView.setUrl(url);
                //通知广告加载成功
                m_pMsgManager.sendMessage("AD_LOAD_SUC", getAdId(), "", this);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        super.loadAd();
        return false;
    }
}

/*
 * Builds the query URL for an H5 task page and loads it into one fixed web view control. loadH5
 * first registers a JavaScript bridge named "app" and turns off zoom controls on the underlying
 * Android WebView. It then appends the media id, user id, a signature, profile fields and device
 * fields to the URL and sets it on the same control. User data comes from PersonInfoRecord and
 * device ids from DeviceInfo, and both are read again on every call.
 */
package com.frame.abs.business.controller.taskPage.bztool;

import android.webkit.WebView;

import com.frame.abs.business.model.DeviceInfo;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.Md5Tool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.control.UIWebView;

public class XBZTaskH5Tool {

    public static final String MEDIA_ID = "YOUR_MEDIA_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";

    public static void loadH5() {
        // The bridge is added before the URL is set, so scripts in the page that then loads can
        // reach the "app" object.
        setJsHandle();
        // head, root and emulator are sent as fixed values rather than read from the device.
        String url = "https://sdk.xiaozhuanbang.cn/#/?media_id="+ MEDIA_ID
                + "&media_userid="+ getUserId()
                + "&media_sign="+ getSign()
                + "&nickname="+ getNickName()
                + "&headimgurl="+ getHeadImgUrl()
                + "&imei=" + getImei()
                + "&oaid=" + getOaid()
                + "&head=0"
                + "&system_version="+ SystemTool.getSystemVersion()
                + "&system_version_int="+ SystemTool.SystemVersion()
                + "&device_brand="+ SystemTool.getDeviceBrand()
                + "&device_type="+ SystemTool.getSystemModel()
                + "&root=0&emulator=0&route_name=home";
        UIWebView webView = (UIWebView) Factoray.getInstance().getUiObject().getControl("5.2\u4efb\u52a1\u9875-\u5185\u5bb9\u5c42-\u5c0f\u8f6c\u5e2e\u5185\u5bb9\u9875-H5");
        webView.setUrl(url);
    }

    private static void setJsHandle() {
        UIWebView webView = (UIWebView) Factoray.getInstance().getUiObject().getControl("5.2\u4efb\u52a1\u9875-\u5185\u5bb9\u5c42-\u5c0f\u8f6c\u5e2e\u5185\u5bb9\u9875-H5");
        // The UI control wraps a platform WebView; the cast gives access to its JavaScript and
        // zoom settings.
        WebView webView1 = (WebView) webView.getView();
        webView1.addJavascriptInterface(new XBZJsBridge(EnvironmentTool.getInstance().getActivity()), "app");
        webView1.getSettings().setBuiltInZoomControls(false);
        webView1.getSettings().setDisplayZoomControls(false);
    }



    private static String getUserId(){
        return getPersonInfoRecord().getUserId();
    }

    /**
     * The signature is the Md5Tool cipher text, lower-cased, of "media_id" + MEDIA_ID +
     * "media_userid" + userId + APP_KEY. For user id 42, the plain text is "media_id" + MEDIA_ID +
     * "media_userid42" + APP_KEY. The setPlainText, encryption and getCipherText calls must run in
     * that order.
     */
    private static String getSign(){
        Md5Tool md5Tool = (Md5Tool) Factoray.getInstance().getTool(FrameKeyDefine.Md5Util);
        md5Tool.setPlainText("media_id" + MEDIA_ID + "media_userid" + getUserId() + APP_KEY);
        md5Tool.encryption();
        return md5Tool.getCipherText().toLowerCase();
    }

    private static String getNickName(){
        return getPersonInfoRecord().getNickName();
    }

    private static String getImei() {
        DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
        return deviceInfo.getImei();
    }

    private static String getOaid(){
        DeviceInfo deviceInfo = (DeviceInfo) Factoray.getInstance().getModel("DeviceInfo");
        return deviceInfo.getOaid();
    }

    /**
     * The head image value sent in the URL comes from the record's getPerson field.
     */
    private static String getHeadImgUrl(){
        return getPersonInfoRecord().getPerson();
    }

    private static PersonInfoRecord getPersonInfoRecord() {
        return (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
    }
}

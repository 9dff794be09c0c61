/*
 * Routes login and customer-service requests into the app's own mechanisms. getWeixinCode answers
 * at once by sending a WEIXIN_LOGON_AUTHO message on the message bus. openKefu opens the given URL
 * in the browser, and register does nothing.
 */
package com.frame.abs.frame.iteration.tools.weixin;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

import org.json.JSONObject;

/**
 * 微信接口（工具key FrameKeyDefine.WeiXinApi）
 * Stand-in for the WeChat open SDK, which this build does not have: login authorisation answers at once with
 * the WEIXIN_LOGON_AUTHO message the app reads ({state, errCode, code}); customer service opens its web address.
 */
public class WeiXinApi extends ToolsObjectBase {

    /** 向微信注册应用（没有微信SDK，无需注册） */
    public void register() {
    }

    /**
     * 打开企业微信客服
     * @param enterpriseAccount 企业ID
     * @param customerServiceUrl 客服链接
     */
    public void openKefu(String enterpriseAccount, String customerServiceUrl) {
        // enterpriseAccount is ignored; only the URL is used.
        SystemTool.openBrowser(customerServiceUrl);
    }

    /**
     * 请求微信登录授权；结果以消息WEIXIN_LOGON_AUTHO返回，参数为JSON字符串{state, errCode, code}
     * @param context 未使用
     * @param state 原样带回的状态
     */
    public void getWeixinCode(Object context, String state) {
        String result;
        try {
            JSONObject json = new JSONObject();
            json.put("state", state);
            json.put("errCode", 0);
            // errCode is always 0, and the code is a fixed prefix plus the current time in
            // milliseconds, so each call produces a new value.
            json.put("code", "wxcode" + SystemTool.currentTimeMillis());
            result = json.toString();
        } catch (Exception e) {
            // If building the JSON throws, an empty string is sent, so the message is still
            // delivered.
            result = "";
        }
        // The message goes through the message bus, so receivers get it later on the main thread
        // and not inside this call.
        Factoray.getInstance().getMsgObject().sendMessage("WEIXIN_LOGON_AUTHO", "", "", result);
    }
}

/*
 * Shows an interstitial ad before a red packet reward, then reports when the reward may be
 * claimed. StartRedInsertAdMsg supplies the ad code, which is stored in adCode and also used as
 * the page key to load the ad with a loading indicator. Ad framework messages for failure, show
 * and close are claimed only while adCode is non-empty and the ad's key equals it. Show closes the
 * loading indicator. Failure and close also send RedInsertAdCompleteMsg and clear adCode. A
 * parameter of the wrong type is caught, shown as a toast, and the message is left unhandled.
 */
package com.frame.abs.business.controller.chatPage.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

public class RedInsertHandleComponent extends ComponentBase {

    /**
     * An empty value means no ad is pending, and all ad messages then pass through to other
     * components.
     */
    protected String adCode;//广告code

    public RedInsertHandleComponent(){
        super();
        adCode="";
    }

    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // The handlers are tried in order; only the first one is keyed to a message of this flow,
        // while the others react to generic ad messages.
        boolean isHandle=false;
        if(!isHandle){
            isHandle=startInsertVerifyMsg( id,  msg,  parameter);
        }
        if(!isHandle){
            isHandle=advertisingErrHandle( id,  msg,  parameter);
        }
        if(!isHandle){
            isHandle=advertisingShowHandle( id,  msg,  parameter);
        }
        if(!isHandle){
            isHandle=advertisingCloseHandle( id,  msg,  parameter);
        }
        return isHandle;
    }
    /**
     * 开始验证 插屏广告
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean startInsertVerifyMsg(String id, String msg, Object parameter){
        boolean isHandle=false;
        if(msg.equals("StartRedInsertAdMsg")){
            // The parameter must be a HashMap<String,String>; sendWatchInsertAdMsg in
            // RedGetHandleComponent builds it with the "adCode" key.
            HashMap<String,String> hashMap=(HashMap<String,String>) parameter;
            adCode=hashMap.get("adCode");
            //打开插屏页面
            openInsertPage();//打开页面
            isHandle=true;
        }
        return isHandle;
    }
    /**
     * 广告错误处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean advertisingErrHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        if(msg.equals("AD_FAIL_SHOW_MANY")){  //广告 多次失败 处理

            // Returning false here lets other components receive ad messages when none is pending
            // in this one.
            if(SystemTool.isEmpty(adCode)){return false;}
            //参数拔插
            try {
                // Failure messages carry a ControlMsgParam matched by getObjKey, whereas show and
                // close carry an AdBaseTool matched by getAdPositinName.
                ControlMsgParam controlMsgParam=(ControlMsgParam) parameter;

                String key=controlMsgParam.getObjKey();
                if(key.equals(adCode)){ //当前的广告失败，该工具处理
                    loaddingClose();//加载失败 加载完成

                    // A repeated failure counts as completion, so the player still reaches the
                    // reward claim without seeing the ad.
                    sendInsertCompleteMsg();//跳转 插屏广告领取

                    isHandle=true;
                }
            }catch (Exception e){
                TipsManage tipsObj=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                tipsObj.setTipsInfo("广告加载失败参数对象错误");//弹窗内容
                tipsObj.showToastTipsPage();//展示页面
                tipsObj.clearPopupInfo();
            }

        }
        return isHandle;
    }
    /**
     * 广告展示 处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean advertisingShowHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        if(msg.equals("AD_SHOW_SUC")){  //广告 展示成功 处理

            if(SystemTool.isEmpty(adCode)){return false;}
            //参数拔插
            try {

                AdBaseTool adBaseTool=(AdBaseTool)parameter;
                String key=adBaseTool.getAdPositinName();//判断程序位置广告ID
                if(key.equals(adCode)){ //当前的广告，该工具处理
                    loaddingClose();//关闭加载

                    // Show does not clear adCode, so the later close of the same ad still matches
                    // and sends the completion message.
                    isHandle=true;
                }
            }catch (Exception e){
                TipsManage tipsObj=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                tipsObj.setTipsInfo("广告展示参数对象错误");//弹窗内容
                tipsObj.showToastTipsPage();//展示页面
                tipsObj.clearPopupInfo();
            }

        }
        return isHandle;
    }
    /**
     * 广告关闭处理
     * @param id
     * @param msg
     * @param parameter
     * @return
     */
    protected boolean advertisingCloseHandle(String id, String msg, Object parameter){
        boolean isHandle=false;
        if(msg.equals("AD_CLOSE")){  //广告 关闭 处理

            if(SystemTool.isEmpty(adCode)){return false;}
            //参数拔插
            try {

                AdBaseTool adBaseTool=(AdBaseTool)parameter;
                String key=adBaseTool.getAdPositinName();//判断程序位置广告ID
                if(key.equals(adCode)){ //当前的广告，该工具处理
                    loaddingClose();//关闭加载

                    sendInsertCompleteMsg();//跳转 插屏广告领取

                    isHandle=true;
                }
            }catch (Exception e){
                TipsManage tipsObj=(TipsManage)Factoray.getInstance().getBussiness("TipsManage");
                tipsObj.setTipsInfo("广告关闭参数对象错误");//弹窗内容
                tipsObj.showToastTipsPage();//展示页面
                tipsObj.clearPopupInfo();
            }

        }
        return isHandle;
    }

    /**
     * 打开插屏广告
     */
    protected void openInsertPage(){
        //显示加载中
        loaddingShow("加载中...");
        //打开插屏页面
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        // adCode doubles as the page key, so the ad page is named by the same code used to match
        // the ad messages.
        uiManager.loadPage(adCode);
    }

    /**
     * 数据初始化
     */
    protected void initData(){
        adCode="";//广告code
    }

    //发送插屏广告领取完成消息
    protected void sendInsertCompleteMsg(){
        Factoray.getInstance().getMsgObject().sendMessage("RedInsertAdCompleteMsg","","","");
        // Clearing adCode after sending means a close or failure that arrives after completion no
        // longer matches, and no second completion is sent.
        initData();//初始化数据
    }
}

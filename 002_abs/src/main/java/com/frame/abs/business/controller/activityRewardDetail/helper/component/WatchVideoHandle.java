/*
 * Drives the stage where the user must watch a number of videos to collect an activity reward. The
 * stage message resets the counters, reads the required count from the latest task reward record
 * and fills the page. A button click then opens the videoCode ad position, shows a retry popup
 * when offline, or sends ActivityWatchVideoCompleteMsgHandle when the count is already met. Ad
 * callbacks are claimed only for videoCode, and each one closes the loading tip. The completeNum
 * and needNum counters are shared: watchCompleteHelper adds one video, updates the progress text
 * and, on reaching needNum, resets both counters and sends the completion message.
 */
package com.frame.abs.business.controller.activityRewardDetail.helper.component;

import com.frame.abs.business.controller.ComponentBase;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityRewardRecord;
import com.frame.abs.business.controller.activityRewardDetail.helper.bztool.ActivityTaskInfo;
import com.frame.abs.business.model.activityRewardDetail.ActivityRewardDetail;
import com.frame.abs.business.view.PageTool;
import com.frame.abs.business.view.TipsManage;
import com.frame.abs.business.view.activityRewardDetail.ActivityRewardDetailPageManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

/**
 * 观看视频逻辑-事物：观看视频获取阶段激励事物
 */
public class WatchVideoHandle extends ComponentBase {
    /**
     * Serves both as the ad position opened by openVideoWhich and as the key that every ad
     * callback compares against, so events for other ad positions return false.
     */
    public static final String videoCode = "看视频广告07";
    /** 视频是否观看侧量标记 */
    protected boolean isFinish = false;
    /** 完成视频数量 */
    private int completeNum = 0;
    /** 需要完成视频数量 */
    private int needNum = 0;
    /** 激励视频数据 */
    private ActivityRewardDetail activityRewardDetail = (ActivityRewardDetail) Factoray.getInstance()
            .getModel("ActivityRewardDetail");
    /** 激励记录工具类 */
    private ActivityRewardRecord activityRewardRecord = (ActivityRewardRecord) Factoray.getInstance()
            .getModel("ActivityRewardRecord");
    
    @Override
    public boolean receiveMsg(String id, String msg, Object parameter) {
        // The handlers run in a chain that stops at the first one returning true, and each one
        // tests a different message key, so at most one of them claims a message; the result tells
        // the caller whether this component consumed it.
        boolean isHandle = false;
        
        // 观看视频阶段显示
        if(!isHandle){
            isHandle = watchVideoHandle(id, msg, parameter);
        }
        // 观看视频按钮点击事件
        if(!isHandle){
            isHandle = watchVideoClickHandle(id, msg, parameter);
        }
        
        // 广告-显示成功
        if(!isHandle){
            isHandle = advertisingShowHandle(id, msg, parameter);
        }
        // 广告-获取奖励成功
        if(!isHandle){
            isHandle = videoRewardHandle(id, msg, parameter);
        }
        // 广告-视频播放完毕
        if(!isHandle){
            isHandle = videoEndHandle(id, msg, parameter);
        }
        // 广告-视频关闭
        if(!isHandle){
            isHandle = advertisingCloseHandle(id, msg, parameter);
        }
        // 广告-失败
        if(!isHandle){
            isHandle = advertisingErrHandle(id, msg, parameter);
        }
                
        return isHandle;
    }

    /**
     * 广告响应：显示成功
     * @param id 事件id
     * @param msg 事件keu
     * @param parameter 事件传入参数 
     * @return 事物处理结果
     */
    protected boolean advertisingShowHandle(String id, String msg,Object parameter) {
        boolean isHandle = false;
        if(msg.equals("AD_SHOW_SUC")){
            // If parameter is not an AdBaseTool, or is null, the exception is caught; the loading
            // tip is still closed but false is returned.
            try {
                // 判断广告是否是视屏
                AdBaseTool adBaseTool = (AdBaseTool) parameter;
                if(adBaseTool.getAdPositinName().equals(videoCode)){
                    loaddingClose();
                    isHandle = true;
                }
            } catch (Exception e) {
                loaddingClose();
            }
        }
                
        return isHandle;
    }

    /**
     * 广告响应：奖励获取成功
     * @param id 事件id
     * @param msg 事件keu
     * @param parameter 事件传入参数 
     * @return 事物处理结果
     */
    protected boolean videoRewardHandle(String id, String msg,Object parameter) {
        boolean isHandle = false;
        if(msg.equals("AD_REWARD")){
            try {
                // 判断广告是否是视频
                AdBaseTool adBaseTool = (AdBaseTool) parameter;
                if(adBaseTool.getAdPositinName().equals(videoCode)){
                    // The flag is not cleared here or on close; openVideoWhich clears it before
                    // the next play.
                    isFinish = true;
                    loaddingClose();
                    isHandle = true;
                }
            } catch (Exception e) {
                
                loaddingClose();
            }
        }
                
        return isHandle;
    }
    
    /**
     * 广告响应：播放结束
     * @param id 事件id
     * @param msg 事件keu
     * @param parameter 事件传入参数 
     * @return 事物处理结果
     */
    protected boolean videoEndHandle(String id, String msg,Object parameter) {
        boolean isHandle = false;
        // Playback completion only closes the loading tip and does not set isFinish, so a finished
        // video without AD_REWARD is not counted.
        if(msg.equals("AD_VEDIO_PLAY_COMPLETE")){
            try {
                // 判断广告是否是视频
                AdBaseTool adBaseTool = (AdBaseTool) parameter;
                if(adBaseTool.getAdPositinName().equals(videoCode)){
                    //关闭加载提示
                    loaddingClose();
                    isHandle = true;
                }
            } catch (Exception e) {
                
                loaddingClose();
            }
        }
                
        return isHandle;
    }

    /**
     * 广告响应：关闭事物
     * @param id 事件id
     * @param msg 事件keu
     * @param parameter 事件传入参数 
     * @return 事物处理结果
     */
    protected boolean advertisingCloseHandle(String id, String msg,Object parameter) {
        boolean isHandle = false;
        if(msg.equals("AD_CLOSE")){
            try {
                // 判断广告是否是视频
                AdBaseTool adBaseTool = (AdBaseTool) parameter;
                if(adBaseTool.getAdPositinName().equals(videoCode)){
                    // When no reward arrived, nothing is counted, the loading tip stays open and
                    // false is returned, so the close is not consumed.
                    if(isFinish){
                        watchCompleteHelper();
                        loaddingClose();
                        isHandle = true;
                    }
                }
            } catch (Exception e) {
                
                loaddingClose();
            }
        }
                
        return isHandle;
    }
    
    /**
     * 广告响应：失败响应
     * @param id 事件id
     * @param msg 事件keu
     * @param parameter 事件传入参数 
     * @return 事物处理结果
     */
    protected boolean advertisingErrHandle(String id, String msg,Object parameter) {
        boolean isHandle = false;
        // This failure carries a ControlMsgParam matched by its object key rather than an
        // AdBaseTool, and it still counts as one watched video through watchCompleteHelper.
        if(msg.equals("AD_FAIL_SHOW_MANY")){
            try {
                // 判断广告是否是视频
                ControlMsgParam controlMsgParam = (ControlMsgParam) parameter;
                if(controlMsgParam.getObjKey().equals(videoCode)){
                    loaddingClose();
                    watchCompleteHelper();
                    isHandle = true;
                }
            } catch (Exception e) {
                loaddingClose();
            }
        }
                
        return isHandle;
    }
    
    /**
     * 广告资源加载失败处理函数
     * @param adCode 广告码
     */
    protected void loadErrHandle(String adCode){
        // Clearing the flag keeps a later close from counting a video whose load failed.
        isFinish = false;
        closeVideoPage(adCode);
        advertisingErrTips();
    }
    
    /**
     * 广告加载失败提示
     */
    protected void advertisingErrTips() {
        toastTips("加载内容失败，请稍后重试！");
    }
    
    /**
     * 关闭视频广告展示界面
     */
    protected void closeVideoPage(String key){
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.closePage(key);
    }
    
    /**
     * 开启视频
     */
    private void openVideoWhich(){
        // Resetting before opening keeps a reward from an earlier play from making the next close
        // count.
        isFinish = false;
        openVideoPage(videoCode);
    }
    
    /**
     * 打开网络异常提示
     */
    protected void openErrPop(){
        String customMsg = "MonitorApplicationId1_reuqest_error";
        TipsManage tipsManage = (TipsManage)Factoray.getInstance().getBussiness("TipsManage");
        String content = "网络异常，请点击重试！";
        tipsManage.setTipsInfo(content);
        tipsManage.setSureText("重试");
        tipsManage.setUserData(customMsg);
        // clearPopupInfo runs after the page is shown, so the text, button label and user data set
        // above apply to this popup only.
        tipsManage.showSureTipsPage();
        tipsManage.clearPopupInfo();
    }
    
    /**
     * 开启广告展示界面
     * @param idAd 广告位id
     */
    protected void openVideoPage(String idAd){
        // The loading tip opened here stays up until one of the ad callbacks closes it;
        // openPageNotRemove opens the ad page without removing the current one.
        loaddingShow("加载中...");
        UIManager uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        uiManager.openPageNotRemove(idAd);
    }
    
    /**
     * 加载等待提示框显示
     * @param content 提示框内内容
     */
    @Override
    protected void loaddingShow(String content) {
        PageTool pageTool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
        pageTool.setLoaddingTipContent(content);
        pageTool.showLoaddingPage();
    }
    
    /**
     * 加载等待提示框关闭
     */
    @Override
    protected void loaddingClose() {
        PageTool pageTool = (PageTool)Factoray.getInstance().getBussiness("PageTool");
        pageTool.closeLoaddingPage();
    }

    /**
     * 观看视频阶段显示消息响应
     * @param id 事件id
     * @param msg 事件keu
     * @param parameter 事件传入参数 
     * @return 事物处理结果
     */
    protected boolean watchVideoHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        if(msg.equals("ActivityPageCompleteWatchVideoMsg")){
            // Recomputes the counters and page text each time the stage is shown, so progress from
            // an earlier stage does not carry over.
            watchVideoHelper();
            isHandle = true;
        }
        
        return isHandle;
    }
    
    /**
     * 观看视频按钮点击响应
     * @param id 事件id
     * @param msg 事件keu
     * @param parameter 事件传入参数 
     * @return 事物处理结果
     */
    protected boolean watchVideoClickHandle(String id, String msg, Object parameter){
        boolean isHandle = false;
        if(id.equals("宝藏限时福利弹窗-内容层-立即领取按钮") && msg.equals("MSG_CLICK")){
            // Before the stage message, or right after a reset, needNum is 0, so a click goes
            // straight to the completion branch without playing a video.
            if(!isWatchComplete()){
                if(SystemTool.isOnline()){
                    openVideoWhich();
                }else{
                    openErrPop();
                }
                
                // The click is consumed whether or not the device is online.
                isHandle = true;
            }else{
                initData();
                Factoray.getInstance().getMsgObject().sendMessage("ActivityWatchVideoCompleteMsgHandle", "", "", "");
                isHandle = true;
            }

        }
                
        return isHandle;
    }
    
    /**
     * 观看视频完成处理
     */
    private void watchCompleteHelper(){
        // Example: with needNum 3, completeNum goes from 2 to 3, 3 >= 3 holds, so the counters
        // reset to 0/0 and the completion message is sent; going from 0 to 1 instead updates the
        // button to show (1/3).
        completeNum++;
        if(!isWatchComplete()){
            ActivityRewardDetailPageManage.setWatchVideoButtonDes(getWatchVideoDes());
        }else{
            initData();
            Factoray.getInstance().getMsgObject().sendMessage("ActivityWatchVideoCompleteMsgHandle", "", "", "");
        }
    }
    
    /**
     * 判断是否观看视频完成
     */
    private boolean isWatchComplete(){
        // Uses >= so that a needNum of 0 also counts as complete.
        return completeNum >= needNum;
    }
    
    /**
     * 显示阶段未完成
     */
    private void watchVideoHelper(){
        // initData runs first so progress starts at 0 before needNum is read.
        initData();
        ActivityRewardDetailPageManage.setState(true, true);
        // The required count is the view video count of the most recent task reward account.
        needNum = activityRewardRecord.getLastTaskRewardAccount().getViewVedioCount();
        ActivityTaskInfo activityTaskInfo = activityRewardRecord.getLastTaskObj();
        ActivityRewardDetailPageManage.setCompleteTaskIcon(activityTaskInfo.getTaskIcon());
        ActivityRewardDetailPageManage.setCompleteTaskTitle(getCompleteTaskTitle(activityTaskInfo.getTaskName()));
        ActivityRewardDetailPageManage.setTaskMoney(activityTaskInfo.getTaskMoney() + "元");
        ActivityRewardDetailPageManage.setTaskDes(getCompleteTaskDes());
        ActivityRewardDetailPageManage.setWatchVideoButtonDes(getWatchVideoDes());

    }

    /**
     * 获取完成标题
     * @param taskName 任务名
     * @return 标题
     */
    private String getCompleteTaskTitle(String taskName){
        String des;
        // An account type of "toWithdraw" selects the withdraw template, and every other type
        // selects the to-balance template.
        if(activityRewardRecord.getLastTaskRewardAccount().getAccountType().equals("toWithdraw")){
            des = activityRewardDetail.getCompleteTaskRewardWithdrawDesc();
        }else{
            des = activityRewardDetail.getCompleteTaskToBalanceDesc();
        }
        if(des.indexOf("taskName") >= 0){
            // Every occurrence of the placeholder is replaced; for example, the template "finish
            // taskName" with the name "Sign in" becomes "finish Sign in".
            des = des.replace("taskName", taskName);
        }
        
        return des;
    }
    
    /**
     * 获取观看视频进度
     * @return 文本信息
     */
    private String getWatchVideoDes(){
        // Example: with completeNum 1 and needNum 3, the text is the phase description followed by
        // "(1/3)".
        return activityRewardDetail.getPhaseViewDesc() + "(" + completeNum + "/" + needNum + ")";
    }
    
    /**
     * 获取任务描述
     * @return 任务描述
     */
    private String getCompleteTaskDes(){
        return "";
    }
    
    /**
     * 初始化操作，组件状态调整初始化
     */
    private void initData(){
        // After this reset needNum is 0, so isWatchComplete stays true until watchVideoHelper
        // reads the required count again.
        completeNum = 0;
        needNum = 0;
    }
}

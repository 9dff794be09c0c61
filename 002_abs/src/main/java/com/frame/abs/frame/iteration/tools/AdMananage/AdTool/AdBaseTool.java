/*
 * Holds one adList entry's settings and gives subclasses the shared steps around an ad SDK. These
 * are status messages whose data is the tool itself, upload of request and income counts, and
 * showing, hiding and sizing the position's view. The expected order is jsonObjToObj,
 * initAdConfig, loadAd, showAd, then releaseAd. loadAd refuses until setInitSuc(true) has been
 * called, and the base versions of these steps only make checks; subclasses override them to call
 * an SDK.
 */
package com.frame.abs.frame.iteration.tools.AdMananage.AdTool;

import android.app.Activity;
import android.view.ViewGroup;

import com.frame.abs.business.model.AdClickRecord;
import com.frame.abs.business.model.adCountSendValid.CodeFactory;
import com.frame.abs.business.model.adInterval.CodeAdIntervalDataManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.TimeOutVerifyTool;
import com.frame.abs.ui.iteration.bussiness.MessageManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * 广告工具基类
 * 一条广告配置（广告位、广告商、广告类型、代码位）对应一个广告工具，由AdPositionManage按配置创建。
 * 子类调用广告SDK，通过消息（AD_INIT_SUC、AD_LOAD_SUC、AD_LOAD_FAIL、AD_SHOW_SUC、AD_REWARD、AD_CLOSE……，
 * 消息数据为广告工具本身）通知业务层
 */
public class AdBaseTool {
    protected MessageManager m_pMsgManager;                     //消息管理器，加载失败后置空，不再发送消息
    protected String url = "";                                  //web广告地址
    protected String codeId = "";                               //广告商代码位id
    protected String adPositinName = "";                        //广告位（控件id）
    protected String adType = "";                               //广告类型：banner、insertScreen、rewardVideo、draw、openScreen
    protected String bussinessName = "";                        //广告商：ToBid、GroMore、Web
    protected String appId = "";                                //广告商分配的应用id
    protected int adShowProbability = 100;                      //展示概率（百分比）
    protected int adPercent = 100;                              //随排时的权重
    protected int timeOut = 3000;                               //SDK加载超时（毫秒）
    protected int imageResId = 0;                               //广告位控件的视图id
    protected boolean isInitSuc = false;                        //广告商SDK是否初始化成功
    protected boolean m_bIsShowing = false;                     //是否正在请求
    protected TimeOutVerifyTool timeOutVerifyTool;
    protected CodeFactory codeFactory;                          //代码位请求计数
    protected CodeFactory mediaFactory;                         //媒体请求计数
    protected CodeAdIntervalDataManage codeAdIntervalDataManage;//代码位展示记录
    protected double winMoney = 0.0;                            //本次展示的eCPM
    protected String adDesirecpm = "";                          //单次展示收益
    protected ViewGroup parentView;
    protected UIBaseView parentControl;
    protected Activity curActivity;                             //加载广告时的界面

    /**
     * The message manager and the counting and interval models are fetched once here from the
     * factory; only the message manager is fetched again later, in loadAd.
     */
    public AdBaseTool() {
        m_pMsgManager = Factoray.getInstance().getMsgObject();
        codeFactory = (CodeFactory) Factoray.getInstance().getModel("code_CodeFactory");
        mediaFactory = (CodeFactory) Factoray.getInstance().getModel("media_CodeFactory");
        codeAdIntervalDataManage = (CodeAdIntervalDataManage) Factoray.getInstance().getModel(CodeAdIntervalDataManage.objKey);
    }

    /**
     * 读取一条广告配置
     */
    public void jsonObjToObj(JSONObject obj) {
        // Any key missing from the entry falls back to the same value as the field's initializer,
        // so a partial entry still yields a usable tool with probability and weight 100 and a 3000
        // ms timeout.
        adPositinName = obj.optString("adPositinName", "");
        bussinessName = obj.optString("bussinessName", "");
        adType = obj.optString("adType", "");
        codeId = obj.optString("codeId", "");
        url = obj.optString("url", "");
        appId = obj.optString("appId", "");
        adShowProbability = obj.optInt("adShowProbability", 100);
        adPercent = obj.optInt("adPercent", 100);
        timeOut = obj.optInt("timeOut", 3000);
    }

    /**
     * 广告商SDK初始化，完成后发送AD_INIT_SUC/AD_INIT_FAIL（web广告无需SDK，直接成功）
     */
    public void initAdConfig() {
        // Reports success at once without setting isInitSuc, so loadAd still refuses until
        // setInitSuc(true) is called.
        sendMsg("AD_INIT_SUC", getAdId(), "", this);
    }

    /**
     * 载入广告，返回false表示不能载入（SDK未初始化时按加载失败通知）
     */
    public boolean loadAd() {
        // Re-reading the message manager restores sending if it had been cleared. The current
        // activity is recorded so that resetCurActivity can switch back to it after a full-screen
        // ad.
        m_pMsgManager = Factoray.getInstance().getMsgObject();
        curActivity = EnvironmentTool.getInstance().getActivity();
        // A load before a successful init sends AD_LOAD_FAIL right away and also returns false, so
        // listeners and the caller both see the failure.
        if (!isInitSuc) {
            sendMsg("AD_LOAD_FAIL", getAdId(), "", this);
            return false;
        }
        return true;
    }

    /**
     * 显示广告，没有可用界面时不显示
     */
    public boolean showAd() {
        // True only when an activity has been set and is not finishing; before
        // EnvironmentTool.init the activity is null and the result is false.
        Activity activity = EnvironmentTool.getInstance().getActivity();
        return activity != null && !activity.isFinishing();
    }

    /**
     * 释放广告
     */
    public void releaseAd() {
        // Clears the requesting flag and stops the timeout timer if one was set; it can be called
        // when no timer exists.
        m_bIsShowing = false;
        if (timeOutVerifyTool != null) {
            timeOutVerifyTool.stop();
        }
    }

    //发送消息，消息管理器已置空时不发送
    protected void sendMsg(String msg, String id, String sub, Object data) {
        // With a null manager the message is silently dropped, including messages from SDK
        // callbacks that arrive later.
        if (m_pMsgManager != null) {
            m_pMsgManager.sendMessage(msg, id, sub, data);
        }
    }

    /**
     * 广告统计上报，对应计数项加1（计数项为空时只上报收益）
     * @param codeLevel true代码位统计，false媒体（广告商代码位）统计
     */
    protected void sendAdUpdate(boolean codeLevel, String counterName) {
        // Position and type are always sent. Provider, code id and list index are added only for
        // media-level reports, plus income fields when winMoney is positive. Example: a media
        // report for the second tool of a position, with winMoney 12.5 and counter "show", carries
        // codeIndex 1, income "12.5" and show 1.
        HashMap<String, Object> map = new HashMap<>();
        map.put("adCode", adPositinName);
        map.put("codeType", adType);
        if (!codeLevel) {
            map.put("mediaName", bussinessName);
            map.put("mediaKey", codeId);
            map.put("codeIndex", getAdIndex());
            if (winMoney > 0) {
                map.put("income", String.valueOf(winMoney));
                map.put("desireCpm", adDesirecpm);
            }
        }
        if (counterName != null && !counterName.isEmpty()) {
            map.put(counterName, 1);
        }
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setParam(map);
        // Nothing is uploaded here; the payload leaves as a HttpApiStartUpload message with id
        // AdUploadDataSyncMsg.
        sendMsg("HttpApiStartUpload", "AdUploadDataSyncMsg", "", controlMsgParam);
    }

    //在广告位列表中的序号
    protected int getAdIndex() {
        // indexOf uses equals, which is reference identity unless overridden. A tool that is not
        // in the list, or a position with no list, gives 0, the same as the first tool.
        AdPositionManage adPositionManage = (AdPositionManage) Factoray.getInstance().getModel("AdPositionManage");
        List<AdBaseTool> list = adPositionManage.findAdList(adPositinName);
        return list == null ? 0 : Math.max(list.indexOf(this), 0);
    }

    //媒体请求计数的key
    protected String getAdObjKey() {
        // Example: position "home" with codeId "123" gives "home_123".
        return adPositinName + "_" + codeId;
    }

    //全屏广告关闭后，恢复加载时的界面为当前界面
    protected void resetCurActivity() {
        // Switches back only while the saved activity is still alive. init also refreshes the
        // directories and screen size from that activity.
        if (curActivity != null && !curActivity.isFinishing()) {
            EnvironmentTool.getInstance().init(curActivity);
        }
    }

    //隐藏广告位
    protected void hideUi() {
        if (parentControl != null) {
            parentControl.setShowMode(3);
        }
    }

    //显示广告位
    protected void showParent() {
        if (parentControl != null) {
            parentControl.setShowMode(1);
        }
    }

    //广告位宽度（px）
    protected int getViewSizeW() {
        // Falls back to the screen width when the view is missing or not yet laid out, which shows
        // as width 0.
        int width = parentView == null ? 0 : parentView.getWidth();
        return width > 0 ? width : EnvironmentTool.getInstance().getScreenWidth();
    }

    //广告位高度（px）
    protected int getViewSizeH() {
        // The fallback is the WRAP_CONTENT layout constant, which is negative, so a non-positive
        // result is a layout parameter rather than pixels.
        int height = parentView == null ? 0 : parentView.getHeight();
        return height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    //广告被点击/关闭，下次进入广告位时刷新
    protected void addUpdate() {
        // Marks this tool's position in the shared AdClickRecord model.
        AdClickRecord adClickRecord = (AdClickRecord) Factoray.getInstance().getModel("AdClickRecord");
        adClickRecord.addUpdateAd(adPositinName);
    }

    public boolean isInitSuc() {
        return isInitSuc;
    }

    public void setInitSuc(boolean initSuc) {
        isInitSuc = initSuc;
    }

    //消息id：广告位
    public String getAdId() {
        // Every tool in one position shares this id, so listeners tell the tools apart by the data
        // object.
        return adPositinName;
    }

    public String getAdPositinName() {
        return adPositinName;
    }

    public String getAdType() {
        return adType;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getBussinessName() {
        return bussinessName;
    }

    public int getAdShowProbability() {
        return adShowProbability;
    }

    public int getAdPercent() {
        return adPercent;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setParentControl(UIBaseView parentControl) {
        this.parentControl = parentControl;
    }

    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }
}

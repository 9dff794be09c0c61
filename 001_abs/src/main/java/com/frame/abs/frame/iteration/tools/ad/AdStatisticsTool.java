/*
 * Reports ad statistics by posting an HttpApiStartUpload message with the AdUploadDataSyncMsg key
 * and a ControlMsgParam holding a parameter map. Two families feed it. Code-position counters take
 * a request manager and use its UI code plus the type of its first ad. Media counters take a
 * single ad and add vendor, placement id, sort index and, when positive, revenue. adIsCanShow is
 * the gate AdRequestTool checks before loading, and the two factory getters expose counter models
 * from Factoray.
 */
package com.frame.abs.frame.iteration.tools.ad;

import com.frame.abs.business.model.AdClickRecord;
import com.frame.abs.business.model.adCountSendValid.CodeFactory;
import com.frame.abs.business.tool.CodeAdIntervalVerify;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.ad.base.AdBase;
import com.frame.abs.frame.iteration.tools.ad.base.AdRequestManageBase;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;

/**
 * 广告统计上报
 */
public class AdStatisticsTool {
    /**
     * 广告曝光计数
     * @param adCode
     */
    public static void sendAdExposure(AdRequestManageBase adCode) {
        // Like every code-position counter here, reads getAdList().get(0), so the manager must
        // hold at least one ad; that ad's type stands for the whole position.
        sendAdUpdate(adCode.getUiCode(),"exposure",adCode.getAdList().get(0).getAdType());
    }

    /**
     * 触发广告不满足条件无法显示。
     * @param adCode
     */
    public static void sendAdCanNotShow(AdRequestManageBase adCode) {
        sendAdUpdate(adCode.getUiCode(),"conditionNotMetNum",adCode.getAdList().get(0).getAdType());
    }


    /**
     * 触发广告满足条件，可以显示
     * @param adCode
     */
    public static void sendAdCanShow(AdRequestManageBase adCode) {
        sendAdUpdate(adCode.getUiCode(),"conditionsMetNum",adCode.getAdList().get(0).getAdType());
    }


    /**
     * 代码位广告显示失败
     * @param adCode
     */
    public static void sendAdShowFailed(AdRequestManageBase adCode) {
        sendAdUpdate(adCode.getUiCode(),"codeFailNum",adCode.getAdList().get(0).getAdType());
    }


    /**
     * 代码位广告显示成功
     * @param adCode
     */
    public static void sendAdShowSuccess(AdRequestManageBase adCode) {
        sendAdUpdate(adCode.getUiCode(),"codeSucNum",adCode.getAdList().get(0).getAdType());
    }

    /**
     * 媒体请求计数
     * @param ad
     */
    public static void sendMediaAdStartRequest(AdBase ad) {
        sendMediaAdUpdate(ad,"mediaRequestNum",0);
    }


    /**
     * 媒体广告加载成功计数
     * @param ad
     */
    public static void sendMediaAdLoadSuccess(AdBase ad) {
        sendMediaAdUpdate(ad,"mediaLoadSucNum",0);
    }


    /**
     * 媒体广告加载失败计数
     * @param ad
     */
    public static void sendMediaAdLoadFailed(AdBase ad) {
        sendMediaAdUpdate(ad,"mediaLoadFailNum",0);
    }

    /**
     * 媒体广告点击计数
     * @param ad
     */
    public static void sendMediaAdClick(AdBase ad) {
        sendMediaAdUpdate(ad,"clickNum",0);
    }

    /**
     * 媒体来源显示成功计数
     * @param ad
     */
    public static void sendMediaAdShowSuccess(AdBase ad,float ecpm) {
        sendMediaAdUpdate(ad,"mediaSucNum",ecpm);
    }


    /**
     * 媒体来源显示失败次数
     * @param ad
     */
    public static void sendMediaAdShowFailed(AdBase ad) {
        sendMediaAdUpdate(ad,"mediaFailNum",0);
    }

    /**
     * 媒体奖励计数
     * @param ad
     */
    public static void sendMediaAdReward(AdBase ad) {
        // An empty counter name means no count is incremented; the message carries the ad's own
        // eCPM as income only when it is above zero.
        sendMediaAdUpdate(ad,"",ad.getEcpm());
    }
    /**
     * 判断广告是否可以展示 true展示 false不展示
     */
    public static boolean  adIsCanShow(AdRequestManageBase adCode){
        AdClickRecord adClickRecord = (AdClickRecord)Factoray.getInstance().getModel("AdClickRecord");
        CodeAdIntervalVerify pVerify = (CodeAdIntervalVerify)Factoray.getInstance().getTool("CodeAdIntervalVerify");
        // Showing is allowed when the click record reports an update for this UI code or else when
        // the interval check permits it; the interval check is skipped if the first is true.
        return adClickRecord.isUpdate(adCode.getUiCode()) || pVerify.isCanShow(adCode.getUiCode());

    }


    public static CodeFactory getCodeFactory(){
        // Counter models are looked up by fixed keys: code_CodeFactory here for code positions,
        // media_CodeFactory below for media sources.
        return (CodeFactory)Factoray.getInstance().getModel("code_CodeFactory");
    }

    public static CodeFactory getMediaFactory(){
        return (CodeFactory)Factoray.getInstance().getModel("media_CodeFactory");
    }

    /**
     * Each call builds a new map and message, reporting one occurrence of the named counter for
     * this code and ad type.
     */
    private static void sendAdUpdate(String adCode,String codeType,int adType){
        ControlMsgParam updateSrvkey = new ControlMsgParam();
        HashMap<String, Object> updateParam = new HashMap<>();
        updateParam.put("adCode", adCode);//广告位ID
        updateParam.put("codeType", newAdTypeToOld(adType));//广告类型
        updateParam.put(codeType, 1);//对应计数项加1
        updateSrvkey.setParam(updateParam);
        Factoray.getInstance()
                .getMsgObject()
                .sendMessage("HttpApiStartUpload", "AdUploadDataSyncMsg", "", updateSrvkey);
    }


    private static void sendMediaAdUpdate(AdBase ad,String codeType,float ecpm){
        ControlMsgParam updateSrvkey = new ControlMsgParam();
        HashMap<String, Object> updateParam = new HashMap<>();
        updateParam.put("adCode", ad.getUiCode());//广告位ID
        updateParam.put("codeType", newAdTypeToOld(ad.getAdType()));//广告类型
        updateParam.put("isBidding", "1");//是否竞价
        // Revenue fields are sent only for a positive eCPM; for 1500, income is "1500.0" and
        // desireCpm, the eCPM divided by 1000, is "1.5".
        if(ecpm > 0){
            updateParam.put("income", ecpm+"");//收益
            updateParam.put("desireCpm", String.valueOf(ecpm/1000));//单次展示收益
        }
        updateParam.put("mediaName", adVendorToString(ad.getAdVendor()));//广告商名称
        updateParam.put("mediaKey", ad.getPlacementId());//广告商代码位
        updateParam.put("codeIndex", ad.getAdSort());//排序
        // Null or empty counter names are tolerated, leaving a report with only the descriptive
        // fields.
        if(codeType != null && !codeType.equals(""))
            updateParam.put(codeType, 1);//对应计数项加1
        updateSrvkey.setParam(updateParam);
        Factoray.getInstance()
                .getMsgObject()
                .sendMessage("HttpApiStartUpload", "AdUploadDataSyncMsg", "", updateSrvkey);
    }


    private static String newAdTypeToOld(int adType){
        String sType = "";
        // Types 0 to 4 map to fixed type names; any other value yields an empty string, which is
        // still sent as codeType.
        switch (adType){
            case 0:
                sType = "banner";
                break;
            case 1:
                sType = "insertScreen";
                break;
            case 2:
                sType = "rewardVideo";
                break;
            case 3:
                sType = "draw";
                break;
            case 4:
                sType = "openScreen";
                break;
        }

        return sType;
    }

    private static String adVendorToString(int vendor){
        String sVendor = "";
        // Only vendor 0 has a name; every other value is reported as an empty mediaName.
        switch (vendor){
            case 0:
                sVendor = "ToBid";
                break;
        }
        return  sVendor;
    }
}

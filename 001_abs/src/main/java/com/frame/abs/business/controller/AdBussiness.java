/*
 * Routes ad messages through a chain of handlers and drives each ad control from display request
 * to load, retry, failure and statistics upload. A request for a control id looks up that
 * control's ad tools through the AdPositionManage model, passes click-record, interval,
 * probability and ad-type gates, stores per-control state in m_mapControlState, then calls loadAd
 * on one tool. A later AD_LOAD_FAIL either moves on to another tool of the same control or clears
 * the control and broadcasts AD_FAIL_SHOW_MANY. Counters go out as HttpApiStartUpload messages,
 * which installUploadHandle turns into a statistics upload. AD_INIT and AD_INIT_SUC run per-type
 * configuration and announce AD_INIT_COMPLETE once the first tool of every type is ready.
 */
package com.frame.abs.business.controller;

import android.view.ViewGroup;

import com.frame.abs.business.model.AdClickRecord;
import com.frame.abs.business.model.AdTypeInterval;
import com.frame.abs.business.model.adCountSendValid.CodeFactory;
import com.frame.abs.business.model.localFileModel.SoftInfo;
import com.frame.abs.business.model.tool.DataSynchronizer;
import com.frame.abs.business.model.tool.MFreeDataCustomUrlSynchronizer;
import com.frame.abs.business.tool.CodeAdIntervalVerify;
import com.frame.abs.business.tool.adTool.AdPositionManagerTool;
import com.frame.abs.business.tool.adTool.AdProbabilityTool;
import com.frame.abs.business.tool.adTool.ProbabilityTool;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.ui.iteration.UIKeyDefine;
import com.frame.abs.ui.iteration.bussiness.UIManager;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.frame.abs.ui.iteration.control.util.ControlMsgParam;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 广告控制器
 * 根据广告位加载并显示对应的广告
 */
public class AdBussiness extends BusinessControlFactoryBase {
    /**
     * Not set by the constructor; findAdList and the init handlers reload it from the factory, and
     * isContineGetAd, showAd and showCustomAd read it only after findAdList has run in the same
     * call.
     */
    protected AdPositionManage adPositionManage;
    protected UIManager uiManager;

    protected AdClickRecord adClickRecord;                      //用于广告更新的数据
    protected CodeFactory codeFactory;                          //代码位数据
    protected int initCompleteNum = 0;
    /**
     * Records which ad business types failed for a control (insertAdType) and forgets them
     * (clearAdPosition) when a fresh display starts or the control gives up.
     */
    protected AdPositionManagerTool adPositionManagerTool;
    protected AdTypeInterval adTypeInterval;
    protected AdProbabilityTool adProbabilityTool;

    /**
     * Collaborators are fetched once from the Factoray singleton, so the models and tools must be
     * registered there before this controller is built.
     */
    public AdBussiness(){
        //获取UI管理器
        uiManager = (UIManager)Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager);
        adClickRecord = (AdClickRecord)Factoray.getInstance().getModel("AdClickRecord");
        codeFactory = (CodeFactory)Factoray.getInstance().getModel("code_CodeFactory");
        adPositionManagerTool = new AdPositionManagerTool();
        adTypeInterval = (AdTypeInterval)Factoray.getInstance().getModel("AdTypeInterval");
        adProbabilityTool = (AdProbabilityTool)Factoray.getInstance().getTool("AdProbabilityTool");
    }
    @Override
    protected void register() {


    }

    @Override
    protected void registerStateMachine() {

    }

    @Override
    protected boolean receiveMsg(String sUUID, String msg, Object param) {
        // The || chain stops at the first handler that returns true, so a message is handled by at
        // most one method; AD_LOAD_SUC, for example, reaches webShowSuc only because no earlier
        // handler claims it.
        return adActive(sUUID, msg, param) || adCustomActive(sUUID, msg, param) || adLoadFail(sUUID, msg, param) ||
                initAdConfig(sUUID, msg, param) || initSuc(sUUID, msg, param) || initFail(sUUID, msg, param) ||
                controlShowDeal(sUUID, msg, param) || webShowSuc(sUUID, msg, param) ||
                webClick(sUUID, msg, param) || installUploadHandle(sUUID, msg, param);
    }

    //显示成功
    protected boolean webShowSuc(String sUUID, String msg, Object param){
        boolean isHandle = false;
        if (msg.equals("AD_LOAD_SUC"))
        {
            // sUUID is used as the control id; the message is handled only when that id has a
            // registered ad list.
            List<AdBaseTool> curAdList = findAdList(sUUID);
            if (curAdList != null)
            {
                // Only the first tool of the control's list is reported, whichever tool actually
                // loaded, and the list must not be empty because get(0) is not size-checked.
                AdBaseTool adBaseTool = curAdList.get(0);
                Factoray.getInstance().getMsgObject().sendMessage("AD_SHOW_SUC", adBaseTool.getAdId(), "", adBaseTool);
                isHandle = true;
            }
        }
        return isHandle;
    }

    //收到点击事件
    protected boolean webClick(String sUUID, String msg, Object param){
        boolean isHandle = false;
        if (msg.equals("ON_MOUSE_UP"))
        {
            List<AdBaseTool> curAdList = findAdList(sUUID);
            if (curAdList != null)
            {
                AdBaseTool adBaseTool = curAdList.get(0);
                // The click is forwarded with the ad id as message key and the tool itself as
                // parameter.
                Factoray.getInstance().getMsgObject().sendMessage("AD_Click",  adBaseTool.getAdId(), "", adBaseTool);
                isHandle = true;
            }
        }
        return isHandle;
    }


    //初始化成功
    protected boolean initSuc(String sUUID, String msg, Object param)
    {
        if(msg.equals("AD_INIT_SUC"))
        {
            // param must be the AdBaseTool whose initialization succeeded; every tool sharing its
            // business name is marked, because one init covers the whole type.
            AdBaseTool adBaseTool = (AdBaseTool)param;
            adPositionManage = (AdPositionManage)Factoray.getInstance().getModel("AdPositionManage");

            Map<String, List<AdBaseTool>> map = adPositionManage.getAdTypeMap();
            List<AdBaseTool> list = map.get(adBaseTool.getBussinessName());
            for(int i =0; i < list.size(); i++)
            {
                list.get(i).setInitSuc(true);
            }

            // Readiness of a type is judged by its first tool only. Example: types A and B;
            // AD_INIT_SUC for A marks A, B's first tool is still false, so the method returns true
            // without the completion message; when B succeeds all first tools are true and
            // AD_INIT_COMPLETE is sent, and it is sent again on each later AD_INIT_SUC.
            Iterator<String> iterator = map.keySet().iterator();
            while(iterator.hasNext())
            {
                final String szKey = iterator.next();
                List<AdBaseTool> adBaseToolList = map.get(szKey);
                AdBaseTool baseTool = adBaseToolList.get(0);
                if(!baseTool.isInitSuc())
                {
                    return true;
                }
            }

            //全部广告初始化完成
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            controlMsgParam.setObjKey("AdBussiness");
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("result", "true");
            controlMsgParam.setParam(stringMap);
            Factoray.getInstance().getMsgObject().sendMessage("AD_INIT_COMPLETE", "", "", controlMsgParam);

            return true;
        }
        else
        {
            return false;
        }
    }

    //初始化失败
    protected boolean initFail(String sUUID, String msg, Object param)
    {
        if(msg.equals("AD_INIT_FAIL"))
        {
            // Any init failure resets the flag of every tool of every type to false, so a later
            // AD_INIT_SUC has to mark types again before completion can be announced.
            adPositionManage = (AdPositionManage)Factoray.getInstance().getModel("AdPositionManage");

            Map<String, List<AdBaseTool>> map = adPositionManage.getAdTypeMap();
            Iterator<String> iterator = map.keySet().iterator();
            while(iterator.hasNext())
            {
                final String szKey = iterator.next();
                List<AdBaseTool> adBaseToolList = map.get(szKey);

                for(int i = 0; i < adBaseToolList.size(); i++)
                {
                    adBaseToolList.get(i).setInitSuc(false);
                }
            }

            ControlMsgParam controlMsgParam = new ControlMsgParam();
            controlMsgParam.setObjKey("AdBussiness");
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("result", "true");
            controlMsgParam.setParam(stringMap);

            return true;
        }
        else
        {
            return false;
        }
    }

    //广告配置初始化
    protected boolean initAdConfig(String sUUID, String msg, Object param)
    {
        if(msg.equals("AD_INIT"))
        {
            adPositionManage = (AdPositionManage)Factoray.getInstance().getModel("AdPositionManage");

            // Only the first tool of each business type runs initAdConfig, giving one
            // configuration call per type rather than per code position.
            Map<String, List<AdBaseTool>> map = adPositionManage.getAdTypeMap();
            Iterator<String> iterator = map.keySet().iterator();
            while(iterator.hasNext())
            {
                final String szKey = iterator.next();
                List<AdBaseTool> adBaseToolList = map.get(szKey);
                AdBaseTool baseTool = adBaseToolList.get(0);
                baseTool.initAdConfig();
            }

            ControlMsgParam controlMsgParam = new ControlMsgParam();
            controlMsgParam.setObjKey("AdBussiness");
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("result", "true");
            controlMsgParam.setParam(stringMap);

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Claims AD_LOAD_SUC and returns true whenever the message matches; param is cast to
     * AdBaseTool.
     */
    protected boolean adLoadSuc(String sUUID, String msg, Object param)
    {
        boolean isHandle = false;
        if(msg.equals("AD_LOAD_SUC"))
        {
            AdBaseTool ad = (AdBaseTool) param;
            String sName = ad.getAdPositinName();
            if(sName != null && sName.isEmpty())
            {

            }
            isHandle = true;
        }

        return isHandle;
    }

    //广告显示失败
    protected boolean adShowFail(String sUUID, String msg, Object param)
    {
        // Handles a show failure like adLoadFail: the failed type is recorded for the control,
        // then either the control is cleared and the failure broadcast, or the tool that
        // getCurAdIndex picks is attached to the same control view and loaded.
        boolean bRet = false;
        if(msg.equals("AD_SHOW_FAIL"))
        {

            AdBaseTool oldAd = (AdBaseTool) param;
            //判断是最后一个还是全部控制
            String contorlName = oldAd.getAdPositinName();
            List<AdBaseTool> curAdList = findAdList(contorlName);
            HashMap<String, String> map = m_mapControlState.get(contorlName);
            adPositionManagerTool.insertAdType(contorlName, oldAd.getBussinessName());

            if(!isContineGetAd(oldAd, map))
            {
                adPositionManagerTool.clearAdPosition(contorlName);
                sendFailMsg(oldAd);
            }
            else
            {
                AdBaseTool ad = curAdList.get(getCurAdIndex(oldAd));
                if(ad == null)
                {
                    sendFailMsg(oldAd);
                }
                else
                {
                    UIBaseView pageBaseView = (UIBaseView) Factoray.getInstance().getUiObject().getControl(contorlName);
                    ad.setParentControl(pageBaseView);
                    ad.setParentView((ViewGroup)pageBaseView.getView());
                    ad.loadAd();
                    bRet = true;
                }



            }
        }

        return bRet;
    }

    /**
     * Decides whether another tool of the same control should be tried, using the config type from
     * adPositionManage, which the caller's findAdList has just refreshed; any config type other
     * than 0 or 1 returns false.
     */
    protected boolean isContineGetAd(AdBaseTool ad, HashMap<String, String> map)
    {

        //首先判断是否继续获取广告
        int nAdConfigType = adPositionManage.getAdConfigType();
        if(nAdConfigType == 0)
        {
            //逻排广告
            List<AdBaseTool> curAdList = findAdList(ad.getAdPositinName());
            // Ordered mode stops only when the failed tool's code id matches the last entry.
            // Example: codes [a, b, c]; failing on c gives false, failing on a or b gives true.
            for(int i = 0; i < curAdList.size(); i++)
            {
                if(curAdList.get(i).getCodeId().equals(ad.getCodeId()))
                {
                    if(i == curAdList.size() - 1)
                    {
                        return false;
                    }
                }
            }
            return true;
        }
        else if(nAdConfigType == 1)
        {
            //随排广告
            int nNum = 0;
            try
            {
                // A missing probabilityNum makes parseInt receive null and throw, so a control
                // with no started display is treated as out of retries.
                nNum = Integer.parseInt(map.get("probabilityNum"));
            }
            catch (Exception e)
            {
                return false;
            }

            // Random mode retries while the attempt count is below the configured retry number.
            // Example: retry 2, probabilityNum "1" gives true, "2" gives false.
            return nNum < adPositionManage.getAdRetryCode();
        }
        return false;
    }

    /**
     * Counts failures as a decimal string under "failCount"; a missing or empty value starts from
     * 0. The state map for adPosName must already exist, since it is read without a null check.
     */
    protected void addFailCount(String adPosName)
    {
        int nNum = 0;
        if(m_mapControlState.get(adPosName).get("failCount") != null)
        {
            if(!m_mapControlState.get(adPosName).get("failCount").isEmpty())
            {
                nNum = Integer.parseInt(m_mapControlState.get(adPosName).get("failCount"));
            }
        }

        nNum++;

        m_mapControlState.get(adPosName).put("failCount", nNum + "");
    }

    /**
     * Returns the index after the failed tool's code id, -1 when that would run past the end, and
     * 0 when no code id matches. Example: codes [a, b, c]: a gives 1, b gives 2, c gives 3, which
     * is not below 3, so -1; an unknown code gives 0.
     */
    protected int getCurAdIndex(AdBaseTool adBaseTool)
    {
        List<AdBaseTool> curAdList = findAdList(adBaseTool.getAdPositinName());
        int nRet = 0;
        for(int i = 0; i < curAdList.size(); i++)
        {
            if(curAdList.get(i).getCodeId().equals(adBaseTool.getCodeId()))
            {
                nRet = i + 1;
                break;
            }
        }
        if(nRet >= curAdList.size())
        {
            nRet = -1;
        }

        return nRet;
    }

    //广告加载失败，尝试获取下一个广告，没有可用广告则发送失败消息
    protected boolean adLoadFail(String sUUID, String msg, Object param)
    {
        boolean bRet = false;
        if(msg.equals("AD_LOAD_FAIL"))
        {

            AdBaseTool oldAd = (AdBaseTool) param;
            //判断是最后一个还是全部控制
            String contorlName = oldAd.getAdPositinName();
            List<AdBaseTool> curAdList = findAdList(contorlName);
            // The control's state map must exist, as created by showAd or showCustomAd; loadState
            // "2" marks the last load as failed.
            HashMap<String, String> map = m_mapControlState.get(contorlName);
            map.put("loadState", "2");
            adPositionManagerTool.insertAdType(contorlName, oldAd.getBussinessName());
            if(!isContineGetAd(oldAd, map))
            {
                adPositionManagerTool.clearAdPosition(contorlName);

                // Clearing the whole state map drops probabilityNum and curAdIndex, so the next
                // display of this control starts a fresh retry budget.
                m_mapControlState.get(contorlName).clear();

                sendFailMsg(oldAd);

                // codeFactory.requestFail is the counterpart of the requestAd call made when the
                // display started.
                if(codeFactory.requestFail(contorlName))
                {
                    //所有代码位都失败，记录
                    sendAdUpdate(contorlName, "codeFailNum", curAdList.get(0).getAdType());
                }

                return true;
            }
            else
            {
                AdBaseTool ad = null;
                if(adPositionManage.getAdConfigType() == 0)
                {
                    int index = getCurAdIndex(oldAd);
                    if(index < 0)
                    {
                        return true;
                    }
                    ad = curAdList.get(index);
                }
                else
                {
                    // The probability draw is taken from the full list and can pick the tool that
                    // has just failed.
                    ad = adProbabilityTool.getProbabilityAd(curAdList);
                    int nNum = 0;
                    try
                    {
                        nNum = Integer.parseInt(map.get("probabilityNum"));
                    }
                    catch (Exception e)
                    {
                        return true;
                    }

                    // The count is raised after isContineGetAd compared the old value. Example:
                    // retry 2 and showAd sets "0"; the first failure sees 0 and stores 1, the
                    // second sees 1 and stores 2, and the third sees 2, so at most three loads run
                    // before giving up.
                    map.put("probabilityNum", (nNum + 1) + "");
                }

                if(ad == null)
                {
                    sendFailMsg(oldAd);
                }
                else
                {
                    // The next tool is attached to the same control view before loadAd; if it also
                    // fails, AD_LOAD_FAIL re-enters this method with that tool.
                    UIBaseView pageBaseView = (UIBaseView) Factoray.getInstance().getUiObject().getControl(contorlName);
                    ad.setParentControl(pageBaseView);
                    ad.setParentView((ViewGroup)pageBaseView.getView());
                    ad.loadAd();
                    bRet = true;
                }



            }

            // Every AD_LOAD_FAIL is claimed, including the early-return and no-ad branches.
            bRet = true;
        }

        return bRet;
    }

    /**
     * Wraps the failed tool's position name as the object key so the failure is reported for that
     * control.
     */
    protected boolean sendFailMsg(AdBaseTool ad)
    {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        controlMsgParam.setObjKey(ad.getAdPositinName());
        sendFailMsg(controlMsgParam);
        return true;
    }


    //发送所有广告播放失败，需要刷新页面
    protected boolean sendFailMsg(ControlMsgParam controlMsgParam)
    {
        String contorlName = controlMsgParam.getObjKey();
        HashMap<String, String> map = m_mapControlState.get(contorlName);


        UIBaseView uiBaseView = (UIBaseView) Factoray.getInstance().getUiObject().getControl(contorlName);
        // The control is switched to show mode 3 before AD_FAIL_SHOW_MANY is broadcast, with the
        // control key as message key and the same parameter object passed along.
        uiBaseView.setShowMode(3);
        Factoray.getInstance().getMsgObject().sendMessage("AD_FAIL_SHOW_MANY", controlMsgParam.getObjKey(), "", controlMsgParam);
        return true;
    }


    //广告控件处理
    protected boolean controlShowDeal(String sUUID, String msg, Object param)
    {
        boolean isHandle = false;
        // sUUID is the control id; controls without a registered ad list are left for the
        // remaining handlers.
        if(msg.equals("CONTROL_IN_SCREEN"))
        {
            List<AdBaseTool> curAdList = findAdList(sUUID);
            if (curAdList != null)
            {
                showAd(sUUID);
                isHandle = true;
            }
        }

        return isHandle;
    }

    /**
     * Per-control display state keyed by control id, all values strings: isLoad, loadState ("0"
     * when a load starts, "2" after a load failure), curAdIndex, probabilityNum (random-mode
     * attempt count) and failCount. Entries are created by showAd or showCustomAd and emptied when
     * adLoadFail gives up.
     */
    HashMap<String, HashMap<String, String>> m_mapControlState = new HashMap<>();

    protected boolean adActive(String sUUID, String msg, Object param)
    {
        // Starts true and is reset only when the message does not match, so any "adActive" message
        // is claimed whatever showAd returns.
        boolean isHandle = true;
        if(msg.equals("adActive"))
        {
            UIBaseView baseView = (UIBaseView)param;
            String controlId = baseView.getKey();
            // param is the view that sent the message; the registered control with the same key is
            // the one changed and shown.
            UIBaseView uiBaseView = (UIBaseView) Factoray.getInstance().getUiObject().getControl(controlId);
            if (uiBaseView.isIsJudeScreen())
            {
                // For controls with the screen-check flag set, the temporary height is set to 1
                // before the ad is requested.
                uiBaseView.setTempHeight(1);
            }
            showAd(controlId);
        }
        else
        {
            isHandle = false;
        }
        return isHandle;
    }

    protected boolean adCustomActive(String sUUID, String msg, Object param){
        boolean isHandle = false;
        if(msg.equals("AdCustomActive")){
            // param must be a HashMap holding the view under "UIBaseView" and the control id under
            // "ControlId"; the given view is used directly instead of being looked up by id.
            HashMap<String, Object> map = (HashMap<String, Object>)param;
            UIBaseView baseView = (UIBaseView)map.get("UIBaseView");
            String controlId = (String)map.get("ControlId");

            showCustomAd(baseView, controlId);
            isHandle = true;
        }
        return isHandle;
    }

    protected boolean installUploadHandle(String sUUID, String msg, Object param)
    {
        boolean isHandle = false;
        // This key and message pair is the one sendAdUpdate sends, so each reported counter ends
        // up here.
        if(sUUID.equals("AdUploadDataSyncMsg") && msg.equals("HttpApiStartUpload"))
        {
            try{
                ControlMsgParam controlMsgParam = (ControlMsgParam) param;
                // Keys absent from the map keep the defaults "" or 0, so a message from
                // sendAdUpdate uploads its single counter as 1 and every other counter as 0.
                // Counter values must be Integers, because the (int) casts unbox them.
                HashMap<String, Object> map = (HashMap<String, Object>)controlMsgParam.getParam();
                String dealKey = "AdUploadDataSyncHandle";

                String adCode = "";
                String mediaName = "";
                String mediaKey = "";
                String codeType = "";
                int mediaLoadSucNum = 0;
                int mediaLoadFailNum = 0;
                int exposure = 0;
                int conditionsMetNum = 0;
                int conditionNotMetNum = 0;
                int codeSucNum = 0;
                int codeFailNum = 0;
                int mediaRequestNum = 0;
                int mediaSucNum = 0;
                int mediaFailNum = 0;
                int clickNum = 0;

                if(map.containsKey("adCode"))
                {
                    adCode = (String) map.get("adCode");
                }

                if(map.containsKey("mediaName"))
                {
                    mediaName = (String) map.get("mediaName");
                }

                if(map.containsKey("codeType"))
                {
                    codeType = (String) map.get("codeType");
                }

                if(map.containsKey("mediaKey"))
                {
                    mediaKey = (String) map.get("mediaKey");
                }

                if(map.containsKey("exposure"))
                {
                    exposure = (int) map.get("exposure");
                }

                if(map.containsKey("conditionsMetNum"))
                {
                    conditionsMetNum = (int) map.get("conditionsMetNum");
                }

                if(map.containsKey("conditionNotMetNum"))
                {
                    conditionNotMetNum = (int) map.get("conditionNotMetNum");
                }

                if(map.containsKey("codeSucNum"))
                {
                    codeSucNum = (int) map.get("codeSucNum");
                }

                if(map.containsKey("codeFailNum"))
                {
                    codeFailNum = (int) map.get("codeFailNum");
                }

                if(map.containsKey("mediaRequestNum"))
                {
                    mediaRequestNum = (int) map.get("mediaRequestNum");
                }

                if(map.containsKey("mediaSucNum"))
                {
                    mediaSucNum = (int) map.get("mediaSucNum");
                }

                if(map.containsKey("mediaFailNum"))
                {
                    mediaFailNum = (int) map.get("mediaFailNum");
                }

                if(map.containsKey("clickNum"))
                {
                    clickNum = (int) map.get("clickNum");
                }

                if(map.containsKey("mediaLoadFailNum"))
                {
                    mediaLoadFailNum = (int) map.get("mediaLoadFailNum");
                }

                if(map.containsKey("mediaLoadSucNum"))
                {
                    mediaLoadSucNum = (int) map.get("mediaLoadSucNum");
                }


                DataSynchronizer dataSynchronizer = (DataSynchronizer) Factoray.getInstance().getTool("DataSynchronizer");

                HashMap<String, String> stringHashMap = new HashMap<>();
                stringHashMap.put("adCode", String.valueOf(adCode));
                stringHashMap.put("mediaName", String.valueOf(mediaName));
                stringHashMap.put("mediaKey", String.valueOf(mediaKey));
                stringHashMap.put("exposure", String.valueOf(exposure));
                stringHashMap.put("conditionsMetNum", String.valueOf(conditionsMetNum));
                stringHashMap.put("conditionNotMetNum", String.valueOf(conditionNotMetNum));
                stringHashMap.put("codeSucNum", String.valueOf(codeSucNum));
                stringHashMap.put("codeFailNum", String.valueOf(codeFailNum));
                stringHashMap.put("mediaRequestNum", String.valueOf(mediaRequestNum));
                stringHashMap.put("mediaSucNum", String.valueOf(mediaSucNum));
                stringHashMap.put("mediaFailNum", String.valueOf(mediaFailNum));
                stringHashMap.put("mediaLoadFailNum", String.valueOf(mediaLoadFailNum));
                stringHashMap.put("mediaLoadSucNum", String.valueOf(mediaLoadSucNum));
                stringHashMap.put("clickNum", String.valueOf(clickNum));
                stringHashMap.put("codeType", codeType);

                // Optional fields are added only when present; isBidding is sent as "1" whatever
                // value it holds, while income and desireCpm must be Strings.
                if(map.containsKey("codeIndex"))
                {
                    int codeIndex = (int) map.get("codeIndex");

                    stringHashMap.put("codeIndex", codeIndex + "");
                }

                if(map.containsKey("isBidding"))
                {
                    stringHashMap.put("isBidding", "1");
                }

                if(map.containsKey("income")) {
                    stringHashMap.put("income", (String) map.get("income"));
                }

                if(map.containsKey("desireCpm")){
                    String desireCpm = (String)map.get("desireCpm");
                    stringHashMap.put("desireCpm", desireCpm);
                }

                SoftInfo softInfo = (SoftInfo) Factoray.getInstance().getTool("SoftInfo");
                MFreeDataCustomUrlSynchronizer mFreeDataSynchronizer =
                        (MFreeDataCustomUrlSynchronizer) dataSynchronizer.getDataSyncObj("DataSyncModelCustomUrlOnlyReturnUse");

                // The upload goes to SoftInfo's anti-cheating sync URL through the custom-URL
                // synchronizer, naming the remote controller and method and passing dealKey with
                // the collected fields.
                mFreeDataSynchronizer.startSyn(softInfo.getAntiCheatingSyncUrl(), "AdStatisticsFactoryController", "addAdData", "upload", dealKey,stringHashMap);

                isHandle = true;
            }catch (Exception e){

            }

        }
        return isHandle;
    }

    /**
     * Each call reports exactly one counter for one control, with value 1 autoboxed as an Integer,
     * which the (int) casts in installUploadHandle expect.
     */
    protected void sendAdUpdate(String contorlCode, String key, String adType)
    {
        ControlMsgParam controlMsgParam = new ControlMsgParam();
        HashMap<String, Object> map = new HashMap<>();
        map.put("adCode", contorlCode);
        map.put("codeType", adType);
        map.put(key, 1);
        controlMsgParam.setParam(map);

        Factoray.getInstance().getMsgObject().sendMessage("HttpApiStartUpload", "AdUploadDataSyncMsg", "", controlMsgParam);
    }


    /**
     * 根据tag显示广告
     * @param uiBaseView
     * @param controlId
     * @return
     */
    protected boolean showCustomAd(UIBaseView uiBaseView, String controlId){
        boolean isHandle = false;
        List<AdBaseTool> curAdList = findAdList(controlId);
        // A null list and an empty list take the same path: the control gets the failure message
        // and false is returned.
        if(curAdList == null)
        {
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            controlMsgParam.setObjKey(controlId);
            sendFailMsg(controlMsgParam);
            return isHandle;
        }
        else if(curAdList.size() == 0)
        {
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            controlMsgParam.setObjKey(controlId);
            sendFailMsg(controlMsgParam);
            return isHandle;
        }
        else
        {
            // Exposure is counted before any gate, so every request for a control with ads is
            // reported once, whether or not an ad is then loaded.
            sendAdUpdate(controlId, "exposure", curAdList.get(0).getAdType());

            CodeAdIntervalVerify codeAdIntervalVerify = (CodeAdIntervalVerify) Factoray.getInstance().getTool("CodeAdIntervalVerify");
            HashMap<String, String> map = m_mapControlState.get(controlId);
            if(map == null)
            {
                map = new HashMap<>();
                m_mapControlState.put(controlId, map);
            }

            uiBaseView.setAdShow(false);

            Boolean ret = (Boolean) uiBaseView.getUserData();
            // When the control has no pending update and its interval check fails, a control that
            // already shows an ad (user data true) keeps it and returns true; otherwise the same
            // test further on clears ad and the failure path runs.
            if(!adClickRecord.isUpdate(controlId) && !codeAdIntervalVerify.isCanShow(controlId))
            {
                if (ret != null && ret) {
                    sendAdUpdate(controlId, "conditionNotMetNum", curAdList.get(0).getAdType()); //不满足条件的数量
                    return true;
                }
            }

            AdBaseTool ad = null;
            // Ordered mode always starts from the first tool; random mode draws one through
            // adProbabilityTool.
            if(adPositionManage.getAdConfigType() == 0)
            {
                ad = curAdList.get(0);
            }
            else
            {
                ad = adProbabilityTool.getProbabilityAd(curAdList);
            }

            ProbabilityTool probabilityTool = (ProbabilityTool) Factoray.getInstance().getTool("ProbabilityTool");
            if(ad != null)
            {
                // The chosen tool's own show probability is drawn; a miss is handled like having
                // no ad at all.
                if(!probabilityTool.isAwards(ad.getAdShowProbability()))
                {
                    ad = null;
                }
            }

            if(!adClickRecord.isUpdate(controlId) && !codeAdIntervalVerify.isCanShow(controlId))
            {
                ad = null;
            }

            if(ad == null)
            {
                sendAdUpdate(controlId, "conditionNotMetNum", curAdList.get(0).getAdType()); //不满足条件的数量
                ControlMsgParam controlMsgParam = new ControlMsgParam();
                controlMsgParam.setObjKey(controlId);
                sendFailMsg(controlMsgParam);
                return isHandle;
            } else {
                // A tool blocked by its ad-type interval is counted as not meeting conditions and
                // the control gets the failure message.
                if(!adTypeInterval.isAdCanLoad(ad))
                {
                    sendAdUpdate(controlId, "conditionNotMetNum", curAdList.get(0).getAdType()); //不满足条件的数量
                    ControlMsgParam controlMsgParam = new ControlMsgParam();
                    controlMsgParam.setObjKey(controlId);
                    sendFailMsg(controlMsgParam);
                    return isHandle;
                }
            }

            // The true flag is what the keep-current-ad test at the top of this method checks on
            // later requests.
            uiBaseView.setUserData(true);   //只要调用了广告显示，即说明界面上显示了一条广告

            // Resets the control's state for the new attempt; probabilityNum "0" starts the
            // random-mode retry budget that adLoadFail counts up.
            map.put("isLoad", "1");
            map.put("loadState", "0");
            map.put("curAdIndex", "" + getAdIndex(ad));
            map.put("probabilityNum", "0");

            ad.setImageResId(uiBaseView.getId());
            ad.setParentControl(uiBaseView);
            ad.setParentView((ViewGroup)uiBaseView.getView());

            // Failure records from an earlier attempt are cleared so that insertAdType in
            // adLoadFail tracks only this attempt.
            adPositionManagerTool.clearAdPosition(controlId);

            // The pending update for this control is consumed, so later requests again depend on
            // the interval check.
            adClickRecord.removeUpdateAd(controlId);
            sendAdUpdate(controlId, "conditionsMetNum", curAdList.get(0).getAdType()); //满足条件的数量
            // Registers the request with codeFactory before loading; adLoadFail later calls
            // requestFail for the same control.
            codeFactory.requestAd(controlId);
            ad.loadAd();

            isHandle = true;
        }
        return isHandle;
    }

     /**
     * 根据tag显示广告
     * @param controlId
     * @return
     */
    protected boolean showAd(String controlId)
    {
        boolean isHandle = false;
        // Entry point for adActive and controlShowDeal; findAdList also refreshes
        // adPositionManage, which the config-type checks below read.
        List<AdBaseTool> curAdList = findAdList(controlId);
        if(curAdList == null)
        {
            ControlMsgParam controlMsgParam = new ControlMsgParam();
            controlMsgParam.setObjKey(controlId);
            sendFailMsg(controlMsgParam);
            return isHandle;
        }
        else if(curAdList.size() == 0)
        {

            ControlMsgParam controlMsgParam = new ControlMsgParam();
            controlMsgParam.setObjKey(controlId);
            sendFailMsg(controlMsgParam);
            return isHandle;
        }
        else
        {
            // Exposure is reported even when a gate below later rejects the display.
            sendAdUpdate(controlId, "exposure", curAdList.get(0).getAdType());

            CodeAdIntervalVerify codeAdIntervalVerify = (CodeAdIntervalVerify) Factoray.getInstance().getTool("CodeAdIntervalVerify");
            HashMap<String, String> map = m_mapControlState.get(controlId);
            if(map == null)
            {
                map = new HashMap<>();
                m_mapControlState.put(controlId, map);
            }

            // The control is looked up by id, so controlId must name a registered control.
            UIBaseView uiBaseView = (UIBaseView) Factoray.getInstance().getUiObject().getControl(controlId);
            uiBaseView.setAdShow(false);

            Boolean ret = (Boolean) uiBaseView.getUserData();

            //当前满足条件，如果点击过广告数据以及达到了时间间隔则刷新数据
            if(!adClickRecord.isUpdate(controlId) && !codeAdIntervalVerify.isCanShow(controlId))
            {
                // Returning true here leaves the previously displayed ad in place and counts the
                // request as not meeting conditions.
                if (ret != null && ret) {
                    sendAdUpdate(controlId, "conditionNotMetNum", curAdList.get(0).getAdType()); //不满足条件的数量
                    return true;
                }
            }

            AdBaseTool ad = null;
            if(adPositionManage.getAdConfigType() == 0)
            {
                ad = curAdList.get(0);
            }
            else
            {
                ad = adProbabilityTool.getProbabilityAd(curAdList);
            }

            ProbabilityTool probabilityTool = (ProbabilityTool) Factoray.getInstance().getTool("ProbabilityTool");
            if(ad != null)
            {
                if(!probabilityTool.isAwards(ad.getAdShowProbability()))
                {
                    ad = null;
                }
            }

            // Repeats the click-record and interval test, so a control with no earlier ad and a
            // failing interval always ends in the failure path below.
            if(!adClickRecord.isUpdate(controlId) && !codeAdIntervalVerify.isCanShow(controlId))
            {
                ad = null;
            }

            if(ad == null)
            {
                sendAdUpdate(controlId, "conditionNotMetNum", curAdList.get(0).getAdType()); //不满足条件的数量
                ControlMsgParam controlMsgParam = new ControlMsgParam();
                controlMsgParam.setObjKey(controlId);
                sendFailMsg(controlMsgParam);
                return isHandle;
            } else {
                if(!adTypeInterval.isAdCanLoad(ad))
                {
                    sendAdUpdate(controlId, "conditionNotMetNum", curAdList.get(0).getAdType()); //不满足条件的数量
                    ControlMsgParam controlMsgParam = new ControlMsgParam();
                    controlMsgParam.setObjKey(controlId);
                    sendFailMsg(controlMsgParam);
                    return isHandle;
                }
            }

            uiBaseView.setUserData(true);   //只要调用了广告显示，即说明界面上显示了一条广告

            map.put("isLoad", "1");
            map.put("loadState", "0");
            // curAdIndex stores the chosen tool's position in the list, which matters in random
            // mode, where the pick need not be the first.
            map.put("curAdIndex", "" + getAdIndex(ad));
            map.put("probabilityNum", "0");

            UIBaseView pageBaseView = (UIBaseView) Factoray.getInstance().getUiObject().getControl(controlId);
            ad.setImageResId(pageBaseView.getId());
            ad.setParentControl(pageBaseView);
            ad.setParentView((ViewGroup) pageBaseView.getView());

            adPositionManagerTool.clearAdPosition(controlId);

            adClickRecord.removeUpdateAd(controlId);
            sendAdUpdate(controlId, "conditionsMetNum", curAdList.get(0).getAdType()); //满足条件的数量
            codeFactory.requestAd(controlId);
            // The load result comes back later as AD_LOAD_SUC, AD_LOAD_FAIL or AD_SHOW_FAIL and is
            // handled by the methods above.
            ad.loadAd();

            isHandle = true;
        }
        return isHandle;
    }

    /**
     * Returns the list position of the tool's code id, or 0 when the list is missing or no code id
     * matches, so an unmatched tool cannot be told apart from the first one.
     */
    protected int getAdIndex(AdBaseTool adBaseTool)
    {
        List<AdBaseTool> curAdList = findAdList(adBaseTool.getAdPositinName());
        if(curAdList == null)
        {
            return 0;
        }
        else
        {
            int nRet = 0;
            for(int i = 0; i < curAdList.size(); i++)
            {
                if(curAdList.get(i).getCodeId().equals(adBaseTool.getCodeId()))
                {
                    nRet = i;
                    break;
                }
            }

            return nRet;
        }
    }

    /**
     * Reloads adPositionManage from the factory on every call and returns that model's list for
     * sKey, which callers check for null.
     */
    protected List<AdBaseTool> findAdList(String sKey)
    {
        adPositionManage = (AdPositionManage)Factoray.getInstance().getModel("AdPositionManage");
        return adPositionManage.findAdList(sKey);
    }

    /**
     * Only the last draw is returned; the loop runs between 30 and 100 times, and the result lies
     * between 1 and 100.
     */
    protected int getRand()
    {
        int iRandLen = getRandData(30,100);//在30--100之间的长度
        int iRand = 1;
        for (int j = 0;j < iRandLen;j++)
        {
            iRand = getRandData(1,100);
        }
        return iRand;
    }

    protected int getRandData(final int up, final int down)
    {
        // Computes down + r * (up - down) with r in [0, 1) and truncates. Example: getRandData(1,
        // 100) with r = 0.5 gives 100 - 49.5 = 50.5, returned as 50; r = 0 gives 100.
        double data = down + Math.random() * (up - down);
        return (int)data;
    }
}

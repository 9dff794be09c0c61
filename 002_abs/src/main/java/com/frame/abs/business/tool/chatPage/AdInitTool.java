/*
 * Builds mediation preload requests for ad slots and hands them to the TTAdSdk mediation manager.
 * Each request builder walks one list of control IDs from the GroupAdCodeRecord model and looks
 * each ID up in the AdPositionManage model. It collects the code ID of the first ad found,
 * skipping IDs with no ads and codes already collected. Both models are fetched from the factory
 * when the tool is constructed, so they have to be registered before then. startInitAd adds the
 * feed request first and the reward video request second.
 */
package com.frame.abs.business.tool.chatPage;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.frame.abs.business.model.chatPage.GroupAdCodeRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.AdMananage.AdManage.AdPositionManage;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.qq.e.ads.cfg.VideoOption;

import java.util.ArrayList;
import java.util.List;

public class AdInitTool extends ToolsObjectBase {
    public static final String objKey = "AdInitTool";
    /**
     * Supplies the reward, info and screen control ID lists that the request builders walk.
     */
    protected GroupAdCodeRecord groupAdCodeRecordObj = (GroupAdCodeRecord) Factoray.getInstance().getModel("GroupAdCodeRecord");
    protected AdPositionManage adPositionManageObj = (AdPositionManage) Factoray.getInstance().getModel("AdPositionManage");

    public AdInitTool() {
    }

    public void startInitAd() {
        List<IMediationPreloadRequestInfo> requestInfoList = new ArrayList();
        requestInfoList.add(this.getFeedAd());
        requestInfoList.add(this.getRewardVideoAd());
        // Both requests go into a single preload call, together with the activity held by
        // EnvironmentTool.
        TTAdSdk.getMediationManager().preload(EnvironmentTool.getInstance().getActivity(), requestInfoList, 2, 5);
    }

    protected IMediationPreloadRequestInfo getRewardVideoAd() {
        AdSlot rewardAdSlot = (new AdSlot.Builder()).setOrientation(1).setMediationAdSlot((new MediationAdSlot.Builder()).setMuted(false).build()).build();
        List<String> rewardPrimeRitList = new ArrayList();

        for(int i = 0; i < this.groupAdCodeRecordObj.getRewardAdList().size(); ++i) {
            String controlId = this.groupAdCodeRecordObj.getRewardAdList().get(i);
            // Only the first ad in a control's list contributes its code. For example, controls A
            // and B that both resolve first to code X, plus a control C with no ads, yield the
            // single entry X.
            List<AdBaseTool> adBaseToolList = this.adPositionManageObj.findAdList(controlId);
            if (!SystemTool.isEmpty(adBaseToolList)) {
                String code = adBaseToolList.get(0).getCodeId();
                if (!rewardPrimeRitList.contains(code)) {
                    rewardPrimeRitList.add(code);
                }
            }
        }

        return new MediationPreloadRequestInfo(7, rewardAdSlot, rewardPrimeRitList);

    }

    protected IMediationPreloadRequestInfo getFeedAd() {
        // Requests a single ad with an image size of 720 by 400; the extra objects pass a com.qq.e
        // VideoOption and a Baidu RequestParameters through the mediation slot under their string
        // keys.
        AdSlot feedAdSlot = (new AdSlot.Builder()).setImageAcceptedSize(720, 400).setAdCount(1).setMediationAdSlot((new MediationAdSlot.Builder()).setExtraObject("key_gdt_video_option", (new VideoOption.Builder()).setAutoPlayMuted(false).setAutoPlayPolicy(1).build()).setExtraObject("key_baidu_request_parameters", (new RequestParameters.Builder()).downloadAppConfirmPolicy(2).build()).build()).build();
        List<String> feedPrimeRitList = new ArrayList();

        for(int i = 0; i < this.groupAdCodeRecordObj.getInfoAdList().size(); ++i) {
            String controlId = this.groupAdCodeRecordObj.getInfoAdList().get(i);
            List<AdBaseTool> adBaseToolList = this.adPositionManageObj.findAdList(controlId);
            if (!SystemTool.isEmpty(adBaseToolList)) {
                String code = adBaseToolList.get(0).getCodeId();
                if (!feedPrimeRitList.contains(code)) {
                    feedPrimeRitList.add(code);
                }
            }
        }

        return new MediationPreloadRequestInfo(5, feedAdSlot, feedPrimeRitList);

    }

    protected IMediationPreloadRequestInfo getScreenAd() {
        // Uses the same slot settings as the reward request, but walks the screen list instead.
        AdSlot screenAdSlot = (new AdSlot.Builder()).setOrientation(1).setMediationAdSlot((new MediationAdSlot.Builder()).setMuted(false).build()).build();
        List<String> screenPrimeRitList = new ArrayList();

        for(int i = 0; i < this.groupAdCodeRecordObj.getScreenAdList().size(); ++i) {
            String controlId = this.groupAdCodeRecordObj.getScreenAdList().get(i);
            List<AdBaseTool> adBaseToolList = this.adPositionManageObj.findAdList(controlId);
            if (!SystemTool.isEmpty(adBaseToolList)) {
                String code = adBaseToolList.get(0).getCodeId();
                if (!screenPrimeRitList.contains(code)) {
                    screenPrimeRitList.add(code);
                }
            }
        }

        return new MediationPreloadRequestInfo(2, screenAdSlot, screenPrimeRitList);

    }
}

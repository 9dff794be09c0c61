package com.frame.appTest.frame.iteration.tools.CustomAd.ks;

import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.frame.abs.frame.iteration.tools.DensityUtil;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsFeedAd;

/**
 * Wraps one loaded feed ad as a mediation custom native ad. The constructor sets muted video
 * playback, forwards the SDK's click, show and dislike events to the mediation callbacks and picks
 * the image mode from the ad's material type. render reports success at once with the slot size,
 * while the view itself comes from getExpressView using the current activity.
 */
public class KsNativeExpressAd extends MediationCustomNativeAd {

    protected AdSlot adSlot;
    private KsFeedAd ksFeedAd;

    public KsNativeExpressAd(KsFeedAd feedAd, AdSlot adSlot) {
        this.adSlot = adSlot;
        this.ksFeedAd = feedAd;

        // feedAd is dereferenced here, so a null ad fails construction and ksFeedAd is never null
        // afterwards.
        int materialType = feedAd.getMaterialType();

        ksFeedAd.setVideoPlayConfig(new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(false)
                .videoAutoPlayType(3)
                .dataFlowAutoStart(true)
                .build());

        ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {

            @Override
            public void onAdClicked() {
                callAdClick();
            }

            @Override
            public void onAdShow() {
                callAdShow();
            }

            @Override
            public void onDislikeClicked() {
                callDislikeSelected(0, "");
            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }
        });
        // map the Kuaishou material type to the mediation image mode
        if (materialType == 1) {
            this.setAdImageMode(5);
        } else if (materialType == 2) {
            this.setAdImageMode(3);
        } else if (materialType == 3) {
            this.setAdImageMode(4);
        } else {
            // Any other material type falls back to the same mode as type 2.
            this.setAdImageMode(3);
        }
        this.setInteractionType(3);
    }

    @Override
    public void render() {
        // Success is reported without building a view; the size is the slot's accepted pixels
        // converted by px2dip.
        callRenderSuccess(DensityUtil.px2dip(adSlot.getImgAcceptedWidth()), DensityUtil.px2dip(adSlot.getImgAcceptedHeight()));
    }

    @Override
    public View getExpressView() {
        // The view is requested from the SDK on each call, with whatever activity EnvironmentTool
        // holds at that moment.
        return ksFeedAd.getFeedView(EnvironmentTool.getInstance().getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Because ksFeedAd is set from a non-null ad in the constructor, this reports ready for
        // every constructed instance.
        if (ksFeedAd != null) {
            return MediationConstant.AdIsReadyStatus.AD_IS_READY;
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public boolean hasDislike() {
        // Always true, matching the dislike event forwarded in the constructor.
        return true;
    }

}

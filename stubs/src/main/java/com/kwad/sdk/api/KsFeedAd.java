// Stand-in for the ad SDK (Kuaishou ads) type com.kwad.sdk.api.KsFeedAd: one feed ad whose view is a plain
// coloured FrameLayout; it reports onAdShow once the view is attached to a window. eCPM 0, material type 2
// (single image).
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public class KsFeedAd {
    private AdInteractionListener listener;
    private KsAdVideoPlayConfig videoPlayConfig;
    private FrameLayout feedView;
    private boolean shown;

    KsFeedAd() {
    }

    public int getECPM() {
        return 0;
    }

    /**
     * Both reports are dropped here, where the real SDK sends the bid result and the failed
     * exposure back to the ad network.
     */
    public void setBidEcpm(long bidEcpm, long highestLossBidEcpm) {
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
    }

    public int getMaterialType() {
        return 2;
    }

    public void setVideoPlayConfig(KsAdVideoPlayConfig config) {
        this.videoPlayConfig = config;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = new FrameLayout(context) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (!shown && listener != null) {
                        shown = true;
                        listener.onAdShow();
                    }
                }
            };
            feedView.setBackgroundColor(Color.LTGRAY);
        }
        return feedView;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}

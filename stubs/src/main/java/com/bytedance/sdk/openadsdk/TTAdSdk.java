// Stand-in for the ad SDK (Pangle / GroMore mediation) class com.bytedance.sdk.openadsdk.TTAdSdk.
// The mediation platform's settings are the stand-in's data file mediation-custom-adn.json: per code id, the
// custom-ADN rows (adnName, the app's adapter className, the ADN's slotId, biddingType) a feed request runs
// through. preload() runs the feed requests (ad type 5) through those rows and keeps the ads for the next
// loadFeedAd of the same code id; other ad types always fill, so they have nothing to preload.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.IMediationManager;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class TTAdSdk {
    private static final int AD_TYPE_FEED = 5;
    private static final TTAdManager adManager = new TTAdManager();
    private static final IMediationManager mediationManager = new IMediationManager() {
        @Override
        public void preload(Activity activity, List<IMediationPreloadRequestInfo> requestInfos, int parallelNum, int requestIntervalS) {
            // Unlike the real mediation preload, this one ignores parallelNum and requestIntervalS
            // and runs only ad type 5 (feed) requests, one code id after another; requests of any
            // other ad type are skipped without a load.
            for (IMediationPreloadRequestInfo info : requestInfos) {
                if (info.getAdType() == AD_TYPE_FEED) {
                    for (String codeId : info.getPrimeRitList()) {
                        adManager.preloadFeedAd(activity, codeId, info.getAdSlot());
                    }
                }
            }
        }
    };

    private static TTAdConfig config;
    private static JSONObject customAdnSettings;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Starts the SDK; success() follows on the main thread once init() has run. */
    public static void start(Callback callback) {
        // Only checks that init() ran: the stub does no SDK start-up, so any config gives
        // success(), where the real start can report fail() after init.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config != null) {
                callback.success();
            } else {
                callback.fail(-1, "init not called");
            }
        });
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    public static IMediationManager getMediationManager() {
        return mediationManager;
    }

    /** The custom-ADN rows of one code id in the platform settings (none for an unknown code id). */
    static synchronized List<MediationCustomServiceConfig> getCustomAdnConfig(String codeId) {
        List<MediationCustomServiceConfig> rows = new ArrayList<>();
        JSONArray array = codeId == null ? null : customAdnSettings().optJSONArray(codeId);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject row = array.optJSONObject(i);
            rows.add(new MediationCustomServiceConfig(row.optString("adnName"), row.optString("className"),
                    row.optString("slotId"), row.optInt("biddingType")));
        }
        return rows;
    }

    private static JSONObject customAdnSettings() {
        if (customAdnSettings == null) {
            try (InputStream in = TTAdSdk.class.getResourceAsStream("/mediation-custom-adn.json")) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[8192];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                customAdnSettings = new JSONObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new IllegalStateException("mediation-custom-adn.json: " + e, e);
            }
        }
        return customAdnSettings;
    }
}

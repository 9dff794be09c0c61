// Stand-in for the ad SDK (Pangle / GroMore mediation) class com.bytedance.sdk.openadsdk.TTAdSdk.
// setCustomAdnConfig stands in for the custom-ADN setting of the mediation backend: per code id, the rows
// (ADN name, the app's adapter class name, ADN slot id, bidding type) a feed request runs through.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.IMediationManager;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();
    private static final Map<String, List<MediationCustomServiceConfig>> customAdnConfig = new HashMap<>();
    private static final IMediationManager mediationManager = new IMediationManager() {
        @Override
        public void preload(Activity activity, List<IMediationPreloadRequestInfo> requestInfos, int parallelNum, int requestIntervalS) {
        }
    };

    private static TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Starts the SDK; success() follows on the main thread once init() has run. */
    public static void start(Callback callback) {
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

    /** Stand-in for the mediation backend's custom-ADN rows of one code id (not SDK API). */
    public static synchronized void setCustomAdnConfig(String codeId, MediationCustomServiceConfig... rows) {
        customAdnConfig.put(codeId, new ArrayList<>(Arrays.asList(rows)));
    }

    static synchronized List<MediationCustomServiceConfig> getCustomAdnConfig(String codeId) {
        List<MediationCustomServiceConfig> rows = customAdnConfig.get(codeId);
        return rows == null ? new ArrayList<>() : new ArrayList<>(rows);
    }
}

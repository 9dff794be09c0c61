/*
 * Represents one ad placement and drives it through the WindMill SDK in two phases. loadAd records
 * the target control, the listener and the current Activity, counts the request for media
 * statistics, and creates the SDK object for the configured ad type. showAd later presents
 * whatever that load produced. SDK callbacks all lead to a few handlers (loadSuccess, loadFailed,
 * showSuccess, showFailed, click, close), which send statistics first and then notify the load or
 * show listener. showAd must therefore follow loadAd on the same instance.
 */
package com.frame.abs.frame.iteration.tools.ad.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.frame.abs.business.model.adInterval.CodeAdIntervalDataManage;
import com.frame.abs.business.model.userInfo.PersonInfoRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.frame.abs.frame.iteration.tools.ad.AdStatisticsTool;
import com.frame.abs.frame.iteration.tools.ad.OnAdListener;
import com.frame.abs.frame.iteration.tools.ad.OnAdLoadListener;
import com.frame.abs.ui.iteration.control.UIBaseView;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 一条广告（广告商代码位）
 * 广告商0为ToBid；按广告类型调用SDK加载（loadAd）与显示（showAd），结果经监听回调并做媒体统计
 * 配置格式：{"placementId":"代码位","adType":2,"adVendor":0,"adSort":0}
 */
public class AdBase {
    /**
     * Type codes compared against adType. Code 3 has no branch of its own, so like 0 or any
     * unknown value it is loaded and shown through the banner path.
     */
    protected static final int AD_TYPE_BANNER = 0;
    protected static final int AD_TYPE_INSERT_SCREEN = 1;
    protected static final int AD_TYPE_REWARD_VIDEO = 2;
    protected static final int AD_TYPE_DRAW = 3;
    protected static final int AD_TYPE_OPEN_SCREEN = 4;

    protected String uiCode = "";           //广告位（控件id）
    protected String placementId = "";      //广告商代码位
    protected int adType = 0;               //0 banner 1 插屏 2 激励视频 3 信息流 4 开屏
    protected int adVendor = 0;             //0 ToBid
    protected int adSort = 0;               //排序
    /**
     * Parsed from the SDK's AdInfo when an ad starts showing; loadSuccess passes the value from
     * this instance's last show, or 0 if there has been none.
     */
    protected float ecpm = 0;               //展示的eCPM

    /**
     * Captured by loadAd; the SDK objects are created with it, and interstitial and reward ads are
     * shown with it.
     */
    protected Activity activity;
    protected ViewGroup container;          //横幅、信息流、开屏的显示容器
    protected UIBaseView control;
    protected OnAdLoadListener loadListener;
    protected OnAdListener showListener;
    /**
     * A load sets only the field for the configured type; the other fields stay null or keep
     * values from earlier loads.
     */
    protected WMRewardAd rewardAd;
    protected WMInterstitialAd interstitialAd;
    protected WMBannerView bannerView;
    protected WMSplashAd splashAd;

    /**
     * Missing keys fall back to "" and 0, so a config without adType loads as a banner.
     */
    protected void jsonObjToObj(JSONObject obj) {
        placementId = obj.optString("placementId", "");
        adType = obj.optInt("adType", 0);
        adVendor = obj.optInt("adVendor", 0);
        adSort = obj.optInt("adSort", 0);
    }

    /**
     * 加载广告
     * @param toControl 广告位控件（横幅、信息流、开屏显示在其中）
     */
    public void loadAd(UIBaseView toControl, OnAdLoadListener listener) {
        control = toControl;
        // The container is used only when the control's view is a ViewGroup. Otherwise banner and
        // splash ads can still load, but showAd reports a failure because the container is null.
        container = toControl != null && toControl.getView() instanceof ViewGroup ? (ViewGroup) toControl.getView() : null;
        loadListener = listener;
        // Clearing the show listener means SDK events arriving before the next showAd reach no
        // listener from an earlier round.
        showListener = null;
        activity = EnvironmentTool.getInstance().getActivity();
        // The request is counted under getMediaKey before any SDK call. The success and failure
        // handlers later report to the same key, and they send their statistic only when that
        // media factory call returns true. The start-request statistic is sent even if loading
        // then throws.
        AdStatisticsTool.getMediaFactory().requestAd(getMediaKey());
        AdStatisticsTool.sendMediaAdStartRequest(this);
        try {
            // The user id from PersonInfoRecord goes into every SDK request. An exception here or
            // while creating the SDK object ends in loadFailed, so the load listener still gets an
            // answer.
            PersonInfoRecord personInfoRecord = (PersonInfoRecord) Factoray.getInstance().getModel("PersonInfoRecord");
            String userId = personInfoRecord.getUserId();
            switch (adType) {
                case AD_TYPE_INSERT_SCREEN:
                    loadInterstitialAd(userId);
                    break;
                case AD_TYPE_REWARD_VIDEO:
                    loadRewardAd(userId);
                    break;
                case AD_TYPE_OPEN_SCREEN:
                    loadSplashAd(userId);
                    break;
                default:
                    loadBannerAd(userId);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            loadFailed("广告获取失败！");
        }
    }

    /**
     * 显示已加载的广告
     */
    public void showAd(OnAdListener listener) {
        showListener = listener;
        boolean isShow = false;
        try {
            // Interstitial and splash ads must report isReady; the reward branch shows whenever
            // the object exists, and any playback problem then arrives through onVideoAdPlayError.
            if (adType == AD_TYPE_INSERT_SCREEN) {
                if (interstitialAd != null && interstitialAd.isReady() && activity != null) {
                    interstitialAd.show(activity, new HashMap<String, Object>());
                    isShow = true;
                }
            } else if (adType == AD_TYPE_REWARD_VIDEO) {
                if (rewardAd != null && activity != null) {
                    rewardAd.show(activity, new HashMap<String, Object>());
                    isShow = true;
                }
            } else if (adType == AD_TYPE_OPEN_SCREEN) {
                if (splashAd != null && splashAd.isReady() && container != null) {
                    // Show mode 1 is set on the control before the splash is drawn into the
                    // container; the close callbacks later set mode 3.
                    control.setShowMode(1);
                    splashAd.showAd(container);
                    isShow = true;
                }
            } else if (bannerView != null && bannerView.isReady() && container != null) {
                // Earlier children are removed so the container holds only this banner, at full
                // width and wrapped height.
                container.removeAllViews();
                container.addView(bannerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                control.setShowMode(1);
                isShow = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed precondition in any branch, or an exception, leads to exactly one showFailed
        // call. A successful presentation instead waits for the SDK's play-start or shown
        // callback, which calls showSuccess.
        if (!isShow) {
            showFailed("广告显示失败！");
        }
    }

    protected void loadRewardAd(String userId) {
        // A new reward object is built on every load with the Activity captured by loadAd,
        // replacing any earlier one.
        rewardAd = new WMRewardAd(activity, new WMRewardAdRequest(placementId, userId, new HashMap<String, Object>()));
        rewardAd.setRewardedAdListener(new WMRewardAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String s) {
                loadSuccess();
            }

            @Override
            public void onVideoAdLoadError(WindMillError windMillError, String s) {
                loadFailed(String.valueOf(windMillError));
            }

            // Play start, not load success, is when the show counts as successful and the eCPM is
            // read.
            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                showSuccess(adInfo);
            }

            @Override
            public void onVideoAdPlayError(WindMillError windMillError, String s) {
                showFailed(String.valueOf(windMillError));
            }

            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
            }

            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                click();
            }

            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                // close only notifies the listener; no statistic is sent for it.
                close();
            }

            @Override
            public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
                // The reward is counted and forwarded only when the SDK marks it as earned.
                if (wmRewardInfo.isReward()) {
                    AdStatisticsTool.sendMediaAdReward(AdBase.this);
                    if (showListener != null) {
                        showListener.reward(AdBase.this);
                    }
                }
            }
        });
        rewardAd.loadAd();
    }

    protected void loadInterstitialAd(String userId) {
        interstitialAd = new WMInterstitialAd(activity, new WMInterstitialAdRequest(placementId, userId, new HashMap<String, Object>()));
        interstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadSuccess(String s) {
                loadSuccess();
            }

            @Override
            public void onInterstitialAdPlayStart(AdInfo adInfo) {
                showSuccess(adInfo);
            }

            @Override
            public void onInterstitialAdPlayEnd(AdInfo adInfo) {
            }

            @Override
            public void onInterstitialAdClicked(AdInfo adInfo) {
                click();
            }

            @Override
            public void onInterstitialAdClosed(AdInfo adInfo) {
                close();
            }

            @Override
            public void onInterstitialAdLoadError(WindMillError windMillError, String s) {
                loadFailed(String.valueOf(windMillError));
            }

            @Override
            public void onInterstitialAdPlayError(WindMillError windMillError, String s) {
                showFailed(String.valueOf(windMillError));
            }
        });
        // The listener is attached before loadAd because the load result arrives only through it.
        interstitialAd.loadAd();
    }

    protected void loadBannerAd(String userId) {
        bannerView = new WMBannerView(activity);
        bannerView.setAdListener(new WMBannerAdListener() {
            @Override
            public void onAdLoadSuccess(String s) {
                loadSuccess();
            }

            @Override
            public void onAdLoadError(WindMillError windMillError, String s) {
                loadFailed(String.valueOf(windMillError));
            }

            @Override
            public void onAdShown(AdInfo adInfo) {
                showSuccess(adInfo);
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                click();
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                // When a banner closes, it is removed from the container and show mode 3 is set
                // before the listener is told.
                if (container != null) {
                    container.removeView(bannerView);
                }
                if (control != null) {
                    control.setShowMode(3);
                }
                close();
            }

            // Auto-refresh events are ignored, so refreshed banners produce no statistics or
            // callbacks.
            @Override
            public void onAdAutoRefreshed(AdInfo adInfo) {
            }

            @Override
            public void onAdAutoRefreshFail(WindMillError windMillError, String s) {
            }
        });
        // Unlike the other types, the banner's request is passed to loadAd and not to the
        // constructor.
        bannerView.loadAd(new WMBannerAdRequest(placementId, userId, new HashMap<String, Object>()));
    }

    protected void loadSplashAd(String userId) {
        splashAd = new WMSplashAd(activity, new WMSplashAdRequest(placementId, userId, new HashMap<String, Object>()),
                new WMSplashAdListener() {
                    @Override
                    public void onSplashAdSuccessPresent(AdInfo adInfo) {
                        showSuccess(adInfo);
                    }

                    @Override
                    public void onSplashAdSuccessLoad(String s) {
                        loadSuccess();
                    }

                    @Override
                    public void onSplashAdFailToLoad(WindMillError windMillError, String s) {
                        loadFailed(String.valueOf(windMillError));
                    }

                    @Override
                    public void onSplashAdClicked(AdInfo adInfo) {
                        click();
                    }

                    @Override
                    public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd iwmSplashEyeAd) {
                        if (control != null) {
                            control.setShowMode(3);
                        }
                        close();
                    }
                });
        // Only loading is requested here; the ad is put into the container later, when showAd
        // calls splashAd.showAd.
        splashAd.loadAdOnly();
    }

    protected void loadSuccess() {
        // The statistic is sent only when the media factory accepts the success for this key, but
        // the load listener is always called.
        if (AdStatisticsTool.getMediaFactory().requestSucc(getMediaKey())) {
            AdStatisticsTool.sendMediaAdLoadSuccess(this);
        }
        if (loadListener != null) {
            loadListener.onAdLoadedSuccess(this, ecpm);
        }
    }

    protected void loadFailed(String message) {
        // Failures use the same gate on the statistic, and the listener is notified either way.
        if (AdStatisticsTool.getMediaFactory().requestFail(getMediaKey())) {
            AdStatisticsTool.sendMediaAdLoadFailed(this);
        }
        if (loadListener != null) {
            loadListener.onAdLoadFailed(this, message);
        }
    }

    protected void showSuccess(AdInfo adInfo) {
        // If AdInfo reports eCPM "12.5", ecpm becomes 12.5; a null AdInfo, an empty string or text
        // such as "abc" gives 0. The show statistic is sent with this value before the listener is
        // told.
        String sEcpm = adInfo == null ? "" : adInfo.geteCPM();
        try {
            ecpm = SystemTool.isEmpty(sEcpm) ? 0 : Float.parseFloat(sEcpm);
        } catch (Exception e) {
            ecpm = 0;
        }
        AdStatisticsTool.sendMediaAdShowSuccess(this, ecpm);
        CodeAdIntervalDataManage dataManage = (CodeAdIntervalDataManage) Factoray.getInstance().getModel(CodeAdIntervalDataManage.objKey);
        // The show time is recorded under uiCode before the show listener hears of the success.
        dataManage.setLastShowTime(uiCode);
        if (showListener != null) {
            showListener.adShowSuccess(this);
        }
    }

    protected void showFailed(String message) {
        // Every show failure is counted, with no media factory gate as there is for loads.
        AdStatisticsTool.sendMediaAdShowFailed(this);
        if (showListener != null) {
            showListener.adShowFailed(this, message);
        }
    }

    /**
     * A click is always counted first and then forwarded to the show listener.
     */
    protected void click() {
        AdStatisticsTool.sendMediaAdClick(this);
        if (showListener != null) {
            showListener.adClick(this);
        }
    }

    protected void close() {
        if (showListener != null) {
            showListener.adClose(this);
        }
    }

    //媒体请求计数的key
    protected String getMediaKey() {
        // For example, uiCode "home" and placementId "123" give "home_123"; an empty uiCode gives
        // "_123".
        return uiCode + "_" + placementId;
    }

    public String getUiCode() {
        return uiCode;
    }

    public int getAdType() {
        return adType;
    }

    public int getAdVendor() {
        return adVendor;
    }

    public float getEcpm() {
        return ecpm;
    }

    public String getPlacementId() {
        return placementId;
    }

    public int getAdSort() {
        return adSort;
    }
}

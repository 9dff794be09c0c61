// Stand-in for the ad SDK (ToBid / WindMill) interface com.windmill.sdk.splash.IWMSplashEyeAd (splash "eye" ad; type only).
package com.windmill.sdk.splash;

public interface IWMSplashEyeAd {
}

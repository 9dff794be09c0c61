package com.frame.appTest.frame.iteration.tools.CustomAd;

/**
 * Error codes the custom ad adapters report to the mediation layer.
 */
public class Const {
    // render of a loaded ad failed
    public static final int RENDER_FAIL = 90001;
    // the ad network answered no ad without an error of its own
    public static final int LOAD_ERROR = 90002;
}

/*
 * Tracks whether one ad request is still waiting for its result, so each request is counted once
 * whatever mix of success and failure callbacks arrives. objKey is stored but not read here.
 */
package com.frame.abs.business.model.adCountSendValid;

/**
 * 一次广告请求的结果计数记录
 * requestAd()开始一次请求；之后第一次requestSucc()或requestFail()返回true（只计一次），
 * 同一次请求的其他结果返回false，直到下一次requestAd()
 */
public class SendCount {
    protected String objKey;
    //是否有未出结果的请求
    protected boolean isRequesting = false;

    public SendCount(String objKey) {
        this.objKey = objKey;
    }

    //开始请求
    public void requestAd() {
        isRequesting = true;
    }

    //请求成功，返回是否需要计数
    public Boolean requestSucc() {
        return finishRequest();
    }

    //请求失败，返回是否需要计数
    public Boolean requestFail() {
        return finishRequest();
    }

    protected Boolean finishRequest() {
        // Reads the flag, then clears it. For example, requestAd followed by requestSucc returns
        // true, and a later requestFail returns false.
        boolean ret = isRequesting;
        isRequesting = false;
        return ret;
    }
}

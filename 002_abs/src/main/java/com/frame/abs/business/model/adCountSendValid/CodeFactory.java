/*
 * Keeps one SendCount per key in an insertion-ordered map and forwards ad request, success and
 * failure events to it. Only requestAd creates an entry, so success or failure for a key that
 * requestAd has not seen returns false and records nothing.
 */
package com.frame.abs.business.model.adCountSendValid;

import com.frame.abs.business.model.BusinessModelBase;

import java.util.LinkedHashMap;

public class CodeFactory extends BusinessModelBase {
    public static final String objKey = "CodeFactory";

    LinkedHashMap<String,SendCount> sendCountRecordObjList = new LinkedHashMap<String, SendCount>();

    public void requestAd(String objKey) {
        SendCount sendCount = register(objKey);
        sendCount.requestAd();
    }

    /**
     * Looks the key up without registering it, so a missing key yields false instead of creating a
     * new SendCount.
     */
    public Boolean requestSucc(String objKey) {
        Boolean succResult = false;
        SendCount sendCount = sendCountRecordObjList.get(objKey);
        if (sendCount != null) {
            succResult = sendCount.requestSucc();
        }
        return succResult;
    }

    public Boolean requestFail(String objKey) {
        Boolean failResult = false;
        SendCount sendCount = sendCountRecordObjList.get(objKey);
        if (sendCount != null) {
            failResult = sendCount.requestFail();
        }
        return failResult;
    }

    /**
     * Gets or creates the entry: a repeated key reuses the stored SendCount, so events for one key
     * build up in a single object.
     */
    protected SendCount register(String objKey) {
        SendCount sendCount = sendCountRecordObjList.get(objKey);
        if (sendCount == null) {
            sendCount = new SendCount(objKey);
            sendCountRecordObjList.put(objKey, sendCount);
        }
        return sendCount;
    }
}

/*
 * Model for one quote entry; jsonToObj copies the sentence and author keys into fields.
 */
package com.frame.abs.business.model.ordinaryHomePageV2;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.FrameKeyDefine;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * 名言（famousquote 配置文件的一项）
 */
public class FamousQuoteInfo {
    //名言内容
    protected String sentence = "";
    //出处（作者）
    protected String author = "";

    public void jsonToObj(JSONObject jsonObject) {
        // A null object leaves both fields unchanged, and they start as empty strings.
        if (jsonObject == null) {
            return;
        }
        JsonTool jsonTool = (JsonTool) Factoray.getInstance().getTool(FrameKeyDefine.JsonUtil);
        sentence = jsonTool.getString(jsonObject, "sentence");
        author = jsonTool.getString(jsonObject, "author");
    }

    public String getSentence() {
        return sentence;
    }

    public String getAuthor() {
        return author;
    }
}

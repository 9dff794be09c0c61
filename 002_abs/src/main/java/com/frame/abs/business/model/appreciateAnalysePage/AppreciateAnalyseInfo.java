/*
 * Holds the five text fields of one appreciation entry, copied from a JSON object by jsonToObj.
 */
package com.frame.abs.business.model.appreciateAnalysePage;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.JsonTool;

import org.json.JSONObject;

/**
 * Every field starts as an empty string, so an entry that jsonToObj never filled returns "" from
 * every getter.
 */
public class AppreciateAnalyseInfo {
    //鉴赏的名字
    protected String title = "";
    //作者
    protected String author = "";
    //诗句
    protected String verse = "";
    //出处
    protected String provenance = "";
    //解释
    protected String explain = "";

    /**
     * Overwrites all five fields from the keys title, author, verse, provenance and explain. For a
     * missing key, whatever JsonTool.getString returns replaces the empty-string default.
     * AppreciateAnalyseConfig calls this once for each element of its "AppreciateAnalyse" array.
     */
    public void jsonToObj(JSONObject jsonObj) {
        JsonTool jsonTool = ((JsonTool) Factoray.getInstance().getTool(JsonTool.objKey));

        this.title = jsonTool.getString(jsonObj,"title");
        this.author = jsonTool.getString(jsonObj,"author");
        this.verse = jsonTool.getString(jsonObj,"verse");
        this.provenance = jsonTool.getString(jsonObj,"provenance");
        this.explain = jsonTool.getString(jsonObj,"explain");
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getVerse() {
        return verse;
    }

    public void setVerse(String verse) {
        this.verse = verse;
    }

    public String getProvenance() {
        return provenance;
    }

    public void setProvenance(String provenance) {
        this.provenance = provenance;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}

/*
 * Holds a single ad type string; AdPositionTool creates one for each distinct type it stores.
 */
package com.frame.abs.business.tool.adTool;

/**
 * 广告类型工具
 */
public class AdTypeTool {
    protected String adType;

    public AdTypeTool() {
    }

    public String getAdType() {
        return this.adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }
}

/*
 * Holds one position's ad types in a map keyed by the type string, where each value is an
 * AdTypeTool carrying that same string.
 */
package com.frame.abs.business.tool.adTool;

import java.util.HashMap;
import java.util.Map;

public class AdPositionTool {
    protected String adPositonId;
    protected Map<String, AdTypeTool> adTypeList = new HashMap();

    public AdPositionTool() {
    }

    public Map<String, AdTypeTool> getAdTypeList() {
        return this.adTypeList;
    }

    public String getAdPositonId() {
        return this.adPositonId;
    }

    public void setAdTypeList(Map<String, AdTypeTool> adTypeList) {
        this.adTypeList = adTypeList;
    }

    public void setAdPositonId(String adPositonId) {
        this.adPositonId = adPositonId;
    }

    public boolean clear() {
        // Drops the map reference rather than emptying the map; the return value is always true.
        this.adTypeList = null;
        return true;
    }

    /**
     * Returns true for any non-empty type, including one already present, in which case the
     * existing AdTypeTool is kept; returns false for null or empty.
     */
    public boolean insertAdType(String type) {
        boolean isSuc = false;
        if (type != null && !type.isEmpty()) {
            if (this.adTypeList.get(type) == null) {
                AdTypeTool adTypeToolObj = new AdTypeTool();
                adTypeToolObj.setAdType(type);
                this.adTypeList.put(type, adTypeToolObj);
            }

            isSuc = true;
        }

        return isSuc;
    }
}

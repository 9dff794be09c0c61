/*
 * Maps ad position IDs to AdPositionTool instances, creating a position lazily when its first type
 * is inserted and returning that position's type map by ID.
 */
package com.frame.abs.business.tool.adTool;

import java.util.HashMap;
import java.util.Map;

public class AdPositionManagerTool {
    protected Map<String, AdPositionTool> adPositionMap = new HashMap();

    public AdPositionManagerTool() {
    }

    /**
     * Clears the position's type map before dropping the entry; unknown IDs are ignored.
     */
    public void clearAdPosition(String positonId) {
        if (this.adPositionMap.get(positonId) != null) {
            this.adPositionMap.get(positonId).clear();
            this.adPositionMap.remove(positonId);
        }

    }

    public void insertAdType(String positionId, String type) {
        if (positionId != null && !positionId.isEmpty()) {
            if (type != null && !type.isEmpty()) {
                if (this.adPositionMap.get(positionId) == null) {
                    this.adPositionMap.put(positionId, new AdPositionTool());
                }

                this.adPositionMap.get(positionId).insertAdType(type);
            }
        }
    }

    public Map<String, AdTypeTool> getAdPosition(String postionId) {
        // Returns null for a null, empty or unknown ID; otherwise it returns the position's own
        // map, so changes made through it affect the stored position.
        return postionId != null && !postionId.isEmpty() && this.adPositionMap.get(postionId) != null ? this.adPositionMap.get(postionId).getAdTypeList() : null;
    }
}

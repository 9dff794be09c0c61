/*
 * Hands out ad codes round-robin from the three lists in the GroupAdCodeRecord model, keeping a
 * separate cursor for each list in this instance.
 */
package com.frame.abs.business.tool.chatPage;

import com.frame.abs.business.model.chatPage.GroupAdCodeRecord;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.base.ToolsObjectBase;

public class GroupAdGetTool extends ToolsObjectBase {
    public static final String objKey = "GroupAdGetTool";
    protected int rewardAdIndex = 0;
    protected int infoAdIndex = 0;
    protected int screenAdIndex = 0;
    protected GroupAdCodeRecord groupAdCodeRecordObj = (GroupAdCodeRecord) Factoray.getInstance().getModel("GroupAdCodeRecord");

    public GroupAdGetTool() {
    }

    /**
     * The cursor is checked before each read, so it wraps around and also recovers if the list has
     * shrunk. With three codes, calls return indexes 0, 1 and 2; the cursor then reaches 3 and
     * resets, so the next call returns index 0.
     */
    public String getRewardAdCode() {
        if (this.rewardAdIndex >= this.groupAdCodeRecordObj.getRewardAdList().size()) {
            this.rewardAdIndex = 0;
        }

        String code = (String)this.groupAdCodeRecordObj.getRewardAdList().get(this.rewardAdIndex);
        ++this.rewardAdIndex;
        return code;
    }

    /**
     * Follows the same wrap rule as getRewardAdCode, over the info list.
     */
    public String getInfoAdCode() {
        if (this.infoAdIndex >= this.groupAdCodeRecordObj.getInfoAdList().size()) {
            this.infoAdIndex = 0;
        }

        String code = (String)this.groupAdCodeRecordObj.getInfoAdList().get(this.infoAdIndex);
        ++this.infoAdIndex;
        return code;
    }

    /**
     * Follows the same wrap rule as getRewardAdCode, over the screen list.
     */
    public String getScreenAdCode() {
        if (this.screenAdIndex >= this.groupAdCodeRecordObj.getScreenAdList().size()) {
            this.screenAdIndex = 0;
        }

        String code = (String)this.groupAdCodeRecordObj.getScreenAdList().get(this.screenAdIndex);
        ++this.screenAdIndex;
        return code;
    }
}

/*
 * Pop-up config that, besides the fields BasePopConfig reads, parses "showSort" and hands it to
 * the shared ActivityGroupRecord model as its open mode.
 */
package com.frame.abs.business.model.popconfig;

import com.frame.abs.business.model.ActivityGroupRecord;
import com.frame.abs.frame.base.Factoray;

import org.json.JSONObject;

public class ActivityPopGroup extends BasePopConfig {
    protected int showSort = 0;

    @Override
    public void jsonToObj(JSONObject jsonObject) {
        super.jsonToObj(jsonObject);
        // The value arrives as a string; a missing or non-numeric value falls back to 0.
        try{
            showSort = Integer.parseInt(jsonTool.getString(jsonObject,"showSort"));
        }catch (Exception e) {
            showSort = 0;
        }
        // Each parse writes the value into the ActivityGroupRecord model obtained from Factoray.
        ActivityGroupRecord activityGroupRecord = (ActivityGroupRecord) Factoray.getInstance().getModel("ActivityGroupRecord");
        activityGroupRecord.setOpenMode(showSort);
    }

}

/*
 * Tracks, for each ad key, a position in that ad's interval list and the time the ad was last
 * shown, and persists the records through save(). setLastShowTime moves the position forward and
 * stamps the time. getNowIndex reads the position back and gives 0 for keys that have no record
 * yet.
 */
package com.frame.abs.business.model.adInterval;

import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.DataStorageBase;
import com.frame.abs.frame.iteration.tools.SystemTool;

import java.util.ArrayList;

public class CodeAdIntervalDataManage extends DataStorageBase {
    public static final String objKey = "CodeAdIntervalDataManage";
    protected ArrayList<CodeAdIntervalData> codeAdIntervalDataList = new ArrayList<CodeAdIntervalData>();

    public void setLastShowTime(String adObjKey) {
        try {

            // The interval settings come from the factory under the ad key plus the suffix
            // "_CodeAdInterval". If there is no such model, or its ad code is empty, nothing is
            // recorded or saved.
            CodeAdInterval codeAdInterval = (CodeAdInterval) Factoray.getInstance().getModel(adObjKey + "_CodeAdInterval");
            if (codeAdInterval != null && !SystemTool.isEmpty(codeAdInterval.getAdCode())) {
                CodeAdIntervalData codeAdIntervalData = this.getCodeAdIntervalData(adObjKey);
                if (codeAdIntervalData == null) {
                    codeAdIntervalData = new CodeAdIntervalData();
                    codeAdIntervalData.setAdCode(adObjKey);
                    this.codeAdIntervalDataList.add(codeAdIntervalData);
                }

                // The position wraps around the interval list. With 3 intervals, index 2 becomes
                // 3, which is not below 3, so it resets to 0.
                int lastIndex = codeAdIntervalData.getIndex() + 1;
                if (lastIndex >= codeAdInterval.getAdInterval().size()) {
                    lastIndex = 0;
                }
                codeAdIntervalData.setIndex(lastIndex);

                // The time is stored in whole seconds, because the millisecond clock is divided by
                // 1000.
                codeAdIntervalData.setLastShowTime(SystemTool.currentTimeMillis() / 1000);
                //触发保存
                this.save();
            }
        } catch (Exception e) {

        }
    }

    public int getNowIndex(String adObjKey) {
        int result = 0;
        CodeAdIntervalData codeAdIntervalData = this.getCodeAdIntervalData(adObjKey);
        if (codeAdIntervalData != null) {
            result = codeAdIntervalData.getIndex();
        }
        return result;
    }

    /**
     * Searches the list in order and returns the first record whose ad code equals the key, or
     * null. adObjKey must be non-null because equals is called on it.
     */
    public CodeAdIntervalData getCodeAdIntervalData(String adObjKey) {
        CodeAdIntervalData codeAdIntervalData = null;
        for (int i = 0; i < this.codeAdIntervalDataList.size(); i++) {
            CodeAdIntervalData curCodeAdIntervalData = this.codeAdIntervalDataList.get(i);
            if (adObjKey.equals(curCodeAdIntervalData.getAdCode())) {
                codeAdIntervalData = curCodeAdIntervalData;
                break;
            }
        }
        return codeAdIntervalData;
    }

    public ArrayList<CodeAdIntervalData> getCodeAdIntervalDataList() {
        return codeAdIntervalDataList;
    }

    public void setCodeAdIntervalDataList(ArrayList<CodeAdIntervalData> codeAdIntervalDataList) {
        this.codeAdIntervalDataList = codeAdIntervalDataList;
    }
}

/*
 * Picks one ad from a list by weighted random choice, using each ad's getAdPercent value as its
 * weight.
 */
package com.frame.abs.business.tool.adTool;

import com.frame.abs.frame.base.ToolsObjectBase;
import com.frame.abs.frame.iteration.tools.AdMananage.AdTool.AdBaseTool;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 广告概率比重工具
 */
public class AdProbabilityTool extends ToolsObjectBase {
    public static final String objKey = "AdProbabilityTool";

    public AdProbabilityTool() {
    }

    /**
     * Returns null for a null or empty list or for a weight total of zero or less. Otherwise each
     * weight in turn is subtracted from the draw, and the first ad that brings it to zero or below
     * wins. For weights 30 and 70 with a draw of 45: 45-30=15 is still positive, 15-70 is
     * negative, so the second ad is returned.
     */
    public AdBaseTool getProbabilityAd(List<AdBaseTool> adBaseToolList) {
        if (adBaseToolList != null && !adBaseToolList.isEmpty()) {
            int allprobability = 0;

            int winNum;
            for(winNum = 0; winNum < adBaseToolList.size(); ++winNum) {
                allprobability += adBaseToolList.get(winNum).getAdPercent();
            }

            if (allprobability <= 0) {
                return null;
            }

            int num = this.creatNum(allprobability);

            for(winNum = 0; winNum < adBaseToolList.size(); ++winNum) {
                num -= adBaseToolList.get(winNum).getAdPercent();
                if (num <= 0) {
                    return adBaseToolList.get(winNum);
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Draws a value from 0 to allprobability-1; nextInt needs a positive bound, which the caller's
     * earlier check ensures.
     */
    protected int creatNum(int allprobability) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        return random.nextInt(allprobability);
    }
}

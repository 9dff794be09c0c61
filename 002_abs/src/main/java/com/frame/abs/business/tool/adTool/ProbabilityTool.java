/*
 * Decides a percentage chance with one random draw per call.
 */
package com.frame.abs.business.tool.adTool;

import com.frame.abs.frame.base.ToolsObjectBase;

import java.util.concurrent.ThreadLocalRandom;

public class ProbabilityTool extends ToolsObjectBase {
    public static final String objKey = "ProbabilityTool";

    public ProbabilityTool() {
    }

    /**
     * The draw becomes 1 to 100, so a value of 30 wins on 30 of 100 draws, 0 or less never wins,
     * and 100 or more always does.
     */
    public boolean isAwards(int probabilityGiveAward) {
        int num = this.creatNum();
        ++num;

        return probabilityGiveAward>=num;
    }

    protected int creatNum() {
        return ThreadLocalRandom.current().nextInt(100);
    }
}

/*
 * Model holding one counter, the number of completed withdrawal video ads, with no parsing of its
 * own; callers set and read it directly.
 */
package com.frame.abs.business.model.withdrawPage;

import com.frame.abs.business.model.BusinessModelBase;

/**
 * 描述： 提现视频记录
 */

public class WithdrawVideoAdRecord extends BusinessModelBase {
    public static final String objKey = "WithdrawVideoAdRecord";

    /**
     * 完成观看视频的数量
     * */
    protected int adCompleteNum = 0;

    public int getAdCompleteNum() {
        return adCompleteNum;
    }

    public void setAdCompleteNum(int adCompleteNum) {
        this.adCompleteNum = adCompleteNum;
    }
}

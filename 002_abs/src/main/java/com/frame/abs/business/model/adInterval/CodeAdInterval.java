/*
 * Holds one ad slot's interval settings, filled in by CodeAdIntervalManage; an empty adCode or an
 * empty interval list means CodeAdIntervalVerify always allows a show.
 */
package com.frame.abs.business.model.adInterval;

import com.frame.abs.business.model.BusinessModelBase;

import java.util.ArrayList;

/**
 * 代码位广告间隔配置（工厂key：广告位id + "_CodeAdInterval"）
 * adInterval为依次使用的展示间隔（秒），由CodeAdIntervalManage从adinterval配置填入
 */
public class CodeAdInterval extends BusinessModelBase {
    //广告位id，为空表示该广告位没有间隔配置
    protected String adCode = "";
    //展示间隔列表（秒）
    protected ArrayList<Integer> adInterval = new ArrayList<>();

    public String getAdCode() {
        return adCode;
    }

    public ArrayList<Integer> getAdInterval() {
        return adInterval;
    }
}

/*
 * Plain holder for one day of the sign-in list. Every field has a non-null default, and the counts
 * and the received flag are kept as strings, as they are read from JSON.
 */
package com.frame.signinsdk.business.v1.siginIn.signInPage.moudel;

/**
 * 签到列表中的一天
 */
public class SiginData {
    //签到日期 yyyyMMdd
    protected String siginDay = "";
    //是否已签到 "1"：已签
    protected String isRecive = "0";
    //当天签到需要观看的视频数
    protected String vedioCount = "0";
    //当前已观看的视频数
    protected String curVedioCount = "0";
    //是否是今天
    protected boolean todaySigin = false;
    //是否是明日可签的那天
    protected boolean tomorrowSigin = false;

    public String getSiginDay() {
        return siginDay;
    }

    public void setSiginDay(String siginDay) {
        this.siginDay = siginDay;
    }

    public String getIsRecive() {
        return isRecive;
    }

    public void setIsRecive(String isRecive) {
        this.isRecive = isRecive;
    }

    public String getVedioCount() {
        return vedioCount;
    }

    public void setVedioCount(String vedioCount) {
        this.vedioCount = vedioCount;
    }

    public String getCurVedioCount() {
        return curVedioCount;
    }

    public void setCurVedioCount(String curVedioCount) {
        this.curVedioCount = curVedioCount;
    }

    /**
     * The today and tomorrow flags default to false; SiginDataManage.jsonToObj never sets them, so
     * they stay false until other code marks the day.
     */
    public boolean isTodaySigin() {
        return todaySigin;
    }

    public void setTodaySigin(boolean todaySigin) {
        this.todaySigin = todaySigin;
    }

    public boolean isTomorrowSigin() {
        return tomorrowSigin;
    }

    public void setTomorrowSigin(boolean tomorrowSigin) {
        this.tomorrowSigin = tomorrowSigin;
    }
}

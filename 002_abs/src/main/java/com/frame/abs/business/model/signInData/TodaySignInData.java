/*
 * Daily sign-in stats model that adds nothing except its factory key objKey.
 */
package com.frame.abs.business.model.signInData;

import com.frame.abs.business.model.BusinessModelBase;

/**
 * 每日用户签到数据统计类
 */
public class TodaySignInData extends BusinessModelBase {
    public static final String objKey = "TodaySignInData";
}

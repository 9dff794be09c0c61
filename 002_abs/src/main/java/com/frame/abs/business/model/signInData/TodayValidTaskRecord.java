/*
 * Daily valid task record model that adds nothing but its factory key objKey.
 */
package com.frame.abs.business.model.signInData;

import com.frame.abs.business.model.BusinessModelBase;

/**
 * 每日有效任务记录类
 */
public class TodayValidTaskRecord extends BusinessModelBase {
    public static final String objKey = "TodayValidTaskRecord";
}

/*
 * Sign-in group reward model that adds only its factory key, objKey.
 */
package com.frame.abs.business.model.signInData;

import com.frame.abs.business.model.BusinessModelBase;

/**
 * 签到分组奖励类
 */
public class SignInGroupBonus extends BusinessModelBase {
    public static final String objKey = "SignInGroupBonus";
}

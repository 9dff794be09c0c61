/*
 * Pop-up config for "watchVideoMoneyPop", using only BasePopConfig's inherited parsing.
 */
package com.frame.abs.business.model.popconfig;

public class WatchVideoMoneyPop extends BasePopConfig {

}

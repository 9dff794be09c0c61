/*
 * Adds nothing beyond objKey, the key this model is looked up by.
 */
package com.frame.abs.business.model;

/**
 * 支付信息管理类。Registered in BussinessRegedit and converted by TypeConversion; no present code
 * requests it or reads it, so it keeps the base behaviour.
 */
public class PayInfoManage extends BusinessModelBase {
    public static final String objKey = "PayInfoManage";
}

/*
 * Adds nothing beyond objKey, the key this model is looked up by.
 */
package com.frame.abs.business.model;

/**
 * 阶段提现查询类。Registered in BussinessRegedit and converted by TypeConversion; no present code
 * requests it or reads it, so it keeps the base behaviour.
 */
public class StageWithdrawalDataQuery extends BusinessModelBase {
    public static final String objKey = "StageWithdrawalDataQuery";
}

package com.frame.abs.business.model.accountVerify;

import com.frame.abs.business.model.BusinessModelBase;

/**
 * 效验支付信息数据类。Registered in BussinessRegedit and converted by TypeConversion; no present
 * code requests it or reads it, so it keeps the base behaviour.
 */
public class PaymentInfoCheckData extends BusinessModelBase {
    public static final String objKey = "PaymentInfoCheckData";
}

/*
 * Registers a single AccountVerifyComponent, so this factory reports a message as handled exactly
 * when that component claims it.
 */
package com.frame.abs.business.controller.accountVerify;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.accountVerify.component.AccountVerifyComponent;

/**
 * 账号验证：checks the payout account and real name before a withdrawal (OpenAccountVerifyPopMsg)
 * and answers AccountVerifySucMsg to the caller.
 */
public class AccountVerifyBzFactory extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        componentObjList.add(new AccountVerifyComponent());
    }

    @Override
    protected void registerStateMachine() {

    }

}

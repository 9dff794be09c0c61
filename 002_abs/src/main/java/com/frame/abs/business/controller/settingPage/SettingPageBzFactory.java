/*
 * Builds the settings-area controller by registering one instance of each of five message-driven
 * settings components: the settings page, the privacy and user agreement pages, the filing page
 * and account log-off.
 */
package com.frame.abs.business.controller.settingPage;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.settingPage.component.FilingPageComponent;
import com.frame.abs.business.controller.settingPage.component.LogOffComponent;
import com.frame.abs.business.controller.settingPage.component.PrivacyAgreementPageComponent;
import com.frame.abs.business.controller.settingPage.component.SettingPageComponent;
import com.frame.abs.business.controller.settingPage.component.UserAgreementPageComponent;

public class SettingPageBzFactory extends BusinessControlFactoryBase
{
    @Override
    protected void register()
    {
        componentObjList.add(new SettingPageComponent());
        componentObjList.add(new PrivacyAgreementPageComponent());
        componentObjList.add(new UserAgreementPageComponent());
        componentObjList.add(new FilingPageComponent());
        componentObjList.add(new LogOffComponent());
    }

    @Override
    protected void registerStateMachine()
    {

    }
}

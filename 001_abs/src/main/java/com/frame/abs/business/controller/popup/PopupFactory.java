/*
 * Assembles the popup controllers: register adds one new instance of each of six popup components
 * to the inherited componentObjList. registerStateMachine is empty, so no state machine is set up
 * for popups.
 */
package com.frame.abs.business.controller.popup;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.popup.component.AbnormalPopupComponent;
import com.frame.abs.business.controller.popup.component.ActivityTaskCheckHandle;
import com.frame.abs.business.controller.popup.component.CanWithdrawPopComponent;
import com.frame.abs.business.controller.popup.component.InstallGuidePopComponent;
import com.frame.abs.business.controller.popup.component.NewPeoPleTaskTipsHandle;
import com.frame.abs.business.controller.popup.component.RegisterTipsPopComponent;

public class PopupFactory extends BusinessControlFactoryBase {

    @Override
    protected void registerStateMachine() {


    }

    @Override
    protected void register()
    {
      // Components are added in this order, one instance per class.
      componentObjList.add(new AbnormalPopupComponent());
      componentObjList.add(new CanWithdrawPopComponent());
      componentObjList.add(new ActivityTaskCheckHandle());
      componentObjList.add(new InstallGuidePopComponent());
      componentObjList.add(new RegisterTipsPopComponent());
      componentObjList.add(new NewPeoPleTaskTipsHandle());

    }
}

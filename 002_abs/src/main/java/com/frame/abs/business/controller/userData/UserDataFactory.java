/*
 * Builds the user-data controller from four components: one resets the shared sync state and three
 * each download one data model. No state machine is registered here.
 */
package com.frame.abs.business.controller.userData;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.userData.helper.component.HomeGroupInfoSyncHandle;
import com.frame.abs.business.controller.userData.helper.component.TaskShowConfigSyncHandle;
import com.frame.abs.business.controller.userData.helper.component.UserAccountInfoSyncHandle;
import com.frame.abs.business.controller.userData.helper.component.UserDataResultHandle;

public class UserDataFactory extends BusinessControlFactoryBase {
    @Override
	protected void register() {
		// UserDataResultHandle reacts to the same UserDataInitMsg as the three sync handles and
		// reinitialises the UserDataStateMachine flags.
		componentObjList.add(new UserDataResultHandle());
		componentObjList.add(new HomeGroupInfoSyncHandle());
		componentObjList.add(new UserAccountInfoSyncHandle());
		componentObjList.add(new TaskShowConfigSyncHandle());
	}

	@Override
	protected void registerStateMachine() { }
}

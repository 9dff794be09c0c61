/*
 * Builds the watch-video-for-money controller by registering three components: a page handle, a
 * video handle and an activity animation handle. No state machine is registered.
 */
package com.frame.abs.business.controller.watchVideoGainMoney;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.watchVideoGainMoney.helper.component.VideoActivityAnimHandle;
import com.frame.abs.business.controller.watchVideoGainMoney.helper.component.WatchVideoHandle;
import com.frame.abs.business.controller.watchVideoGainMoney.helper.component.WatchVideoMoneyPageHandle;

public class WatchVideoGainMoneyHandle  extends BusinessControlFactoryBase {
    @Override
	protected void register() {
		componentObjList.add(new WatchVideoMoneyPageHandle());
		componentObjList.add(new WatchVideoHandle());
		componentObjList.add(new VideoActivityAnimHandle());
	}

	@Override
	protected void registerStateMachine() { }
}

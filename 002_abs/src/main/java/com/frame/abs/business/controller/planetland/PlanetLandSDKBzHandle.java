/*
 * Registers the four components that handle planet park SDK traffic; each message is offered to
 * all four in this order, and the factory reports it handled if any of them claims it.
 */
package com.frame.abs.business.controller.planetland;

import com.frame.abs.business.controller.BusinessControlFactoryBase;
import com.frame.abs.business.controller.planetland.helper.component.CardProgressPopHandle;
import com.frame.abs.business.controller.planetland.helper.component.PlanetLandCallBackHandle;
import com.frame.abs.business.controller.planetland.helper.component.PlanetLandOrderVerifyHandle;
import com.frame.abs.business.controller.planetland.helper.component.PlanetLandTaskCompleteHandle;

//////////////////////////////////////////////////////////////////////
//星球乐园SDK业务工厂
//////////////////////////////////////////////////////////////////////
public class PlanetLandSDKBzHandle extends BusinessControlFactoryBase {

    @Override
    protected void register() {
        //星球乐园SDK回调处理
        componentObjList.add(new PlanetLandCallBackHandle());
        //订单验证处理
        componentObjList.add(new PlanetLandOrderVerifyHandle());
        //任务奖励到账处理
        componentObjList.add(new PlanetLandTaskCompleteHandle());
        //卡包进度提示弹窗处理
        componentObjList.add(new CardProgressPopHandle());
    }

    @Override
    protected void registerStateMachine() {

    }
}

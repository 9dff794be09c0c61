// Stand-in for the task SDK (Planet Land) facade com.planet.land.PlanetLandSDK: installNoTimely() answers suc() at once.
package com.planet.land;

public class PlanetLandSDK {
    private static final PlanetLandSDK instance = new PlanetLandSDK();
    private ExecuteCallBack noTimelyInitCallBack;

    public static PlanetLandSDK getInstance() {
        return instance;
    }

    public void setNoTimelyInitCallBack(ExecuteCallBack callBack) {
        this.noTimelyInitCallBack = callBack;
    }

    public void installNoTimely() {
        if (noTimelyInitCallBack != null) {
            noTimelyInitCallBack.suc();
        }
    }
}

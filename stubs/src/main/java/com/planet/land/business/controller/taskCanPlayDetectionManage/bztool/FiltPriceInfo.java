// Stand-in for the task SDK (Planet Land) price band
// com.planet.land.business.controller.taskCanPlayDetectionManage.bztool.FiltPriceInfo.
package com.planet.land.business.controller.taskCanPlayDetectionManage.bztool;

public class FiltPriceInfo {
    private String startMoney = "";
    private String endMoney = "";

    public void setStartMoney(String startMoney) { this.startMoney = startMoney; }
    public void setEndMoney(String endMoney) { this.endMoney = endMoney; }
}

/*
 * Has no stored fields; each getter delegates to SystemTool or to the IpAddressManage tool at call
 * time, so nothing is cached here.
 */
package com.frame.abs.business.model;

import com.frame.abs.business.tool.ipAddressTool.IpAddressManage;
import com.frame.abs.frame.base.Factoray;
import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;

/**
 * 设备信息（每次读取当前值）
 */
public class DeviceInfo extends BusinessModelBase {

    public static final String objKey = "DeviceInfo";

    public String getOaid() {
        return SystemTool.getOaid();
    }

    public String getImei() {
        // The IMEI is read with index 0, using the application context from EnvironmentTool.
        return SystemTool.getIMEI(EnvironmentTool.getInstance().getApplicationContext(), 0);
    }

    public String getDeviceId() {
        return SystemTool.getDeviceId();
    }

    //IP地址（IpAddressManage 获取到的结果，未获取时为空）
    public String getIp() {
        // The tool is fetched from the factory on every call.
        IpAddressManage ipAddressManage = (IpAddressManage) Factoray.getInstance().getTool(IpAddressManage.objKey);
        return ipAddressManage.getIpAddress();
    }
}

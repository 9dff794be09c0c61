/*
 * Reads the hardware address of the network interface named wlan0 through
 * java.net.NetworkInterface and formats it as colon-separated lowercase hex pairs; the Context
 * argument is not used.
 */
package com.frame.abs.frame.iteration.tools;

import android.content.Context;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 本机MAC地址
 */
public class MacUtil {

    /**
     * wlan0的MAC地址（"aa:bb:cc:dd:ee:ff"），取不到返回""
     */
    public static String getMac(Context context) {
        // Any failure while enumerating interfaces ends in the catch, and "" is returned.
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // The name match ignores case; if no interface is called wlan0, the loop ends and
                // "" is returned.
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                // A null hardware address is reported as "" rather than as an error.
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as
                    // "ff" and not as a sign-extended value; %02x pads 0x0a to "0a".
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // 无网络接口信息
        }
        return "";
    }
}

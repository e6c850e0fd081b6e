/*
 * Reads the current Wi-Fi connection's DHCP lease and connection info through the application
 * context's WifiManager. It renders the lease's address fields as dotted IPv4 strings. Each static
 * getter asks WifiManager afresh, and nothing is cached between calls.
 */
package com.jalvinix.shanxi.components_v2_3.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.jalvinix.shanxi.base.MyApplication;

public class GtwWifiMessageUtil {

    private DhcpInfo dhcpInfo;


    public static DhcpInfo getDhcpInfo() {
        WifiManager my_wifiManager = (WifiManager) MyApplication.getContext().getSystemService(Context.WIFI_SERVICE);
         return my_wifiManager.getDhcpInfo();
    }

    public static WifiInfo getWifiInfo() {
        WifiManager my_wifiManager = (WifiManager) MyApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        return my_wifiManager.getConnectionInfo();
    }

    /**
     * 获取本机在所连接wifi中的ip地址
     *
     * @return
     */
    public static String getGtwIpAddress() {
        // DhcpInfo holds each address as a packed int; this getter and the ones below pick one
        // field and pass it to intToIp.
        return intToIp(getDhcpInfo().ipAddress);
    }

    /**
     * 获取接入网关的子网掩码（netmask）
     *
     * @return
     */
    public static String getNetmaskAddress() {
        return intToIp(getDhcpInfo().netmask);
    }

    /**
     * 获取网关的网关地址（gateway）
     *
     * @return
     */
    public static String getGatewayAddress() {
        return intToIp(getDhcpInfo().gateway);
    }

    /**
     * 获取网关的服务器地址（serverAddress）
     *
     * @return
     */
    public static String getServerAddressAddress() {
        return intToIp(getDhcpInfo().serverAddress);
    }


    public static String getDns1Address() {
        return intToIp(getDhcpInfo().dns1);
    }



    public static String getdns2Address() {
        return intToIp(getDhcpInfo().dns2);
    }



    /**
     * 整数转为ip地址
     * @param paramInt
     * @return
     */
    private static String intToIp(int paramInt) {
        return (paramInt & 0xFF) + "." + (0xFF & paramInt >> 8) + "." + (0xFF & paramInt >> 16) + "."
                + (0xFF & paramInt >> 24);
    }


}

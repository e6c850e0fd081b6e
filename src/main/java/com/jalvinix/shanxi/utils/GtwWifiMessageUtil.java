/*
 * Reads the current Wi-Fi DHCP lease and connection info through the application context and
 * renders the DHCP addresses as dotted IPv4 strings. Each getter asks WifiManager afresh, so
 * nothing is cached between calls.
 */
package com.jalvinix.shanxi.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.jalvinix.shanxi.base.MyApplication;

public class GtwWifiMessageUtil {

    // 使用DhcpInfo类获取网络地址信息
    private DhcpInfo dhcpInfo;

    public static DhcpInfo getDhcpInfo() {
        WifiManager my_wifiManager = (WifiManager) MyApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        return my_wifiManager.getDhcpInfo();
    }


    public static  WifiInfo getWifiInfo() {
        WifiManager my_wifiManager = (WifiManager) MyApplication.getContext().getSystemService(Context.WIFI_SERVICE);
        return my_wifiManager.getConnectionInfo();
    }

    // 获取本机IP地址
    public static String getGtwIpAddress() {
        return intToIp(getDhcpInfo().ipAddress);
    }

    // 获取子网掩码地址
    public static String getNetmaskAddress() {
        return intToIp(getDhcpInfo().netmask);
    }

    // 获取网关地址
    public static String getGatewayAddress() {
        return intToIp(getDhcpInfo().gateway);
    }

    // 获取服务器地址
    public static String getServerAddressAddress() {
        return intToIp(getDhcpInfo().serverAddress);
    }

    // 获取DNS地址1
    public static String getDns1Address() {
        return intToIp(getDhcpInfo().dns1);
    }

    // 获取DNS地址2
    public static String getdns2Address() {
        return intToIp(getDhcpInfo().dns2);
    }

    // IP地址int型转换成字符串型
    private static String intToIp(int address) {
        // DhcpInfo keeps the first octet in the lowest byte, so the bytes are read from low to
        // high: 0x04030201 gives 1.2.3.4. Masking with 0xFF also drops the sign bits that >>
        // copies in.
        return (address & 0xFF) + "." + ((address >> 8) & 0xFF) + "."
                + ((address >> 16) & 0xFF) + "." + ((address >> 24) & 0xFF);
    }

}

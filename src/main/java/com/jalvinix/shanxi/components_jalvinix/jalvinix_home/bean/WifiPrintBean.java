/*
 * Value object built once through its constructor from a network name, a signal level and a
 * hardware address; it has no setters.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean;

import java.io.Serializable;

/**
 * 一个WiFi热点的名称、信号强度与BSSID，按信号由强到弱排序
 */
public class WifiPrintBean implements Serializable, Comparable<WifiPrintBean> {
    private String SSID;
    private int rssi;
    private String mac;

    public WifiPrintBean(String SSID, int rssi, String mac) {
        this.SSID = SSID;
        this.rssi = rssi;
        this.mac = mac;
    }

    public String getSSID() {
        return SSID;
    }

    public int getRssi() {
        return rssi;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public int compareTo(WifiPrintBean o) {
        // Subtracting this rssi from the other's sorts in descending order. For -40 compared with
        // -70 the result is -70 - (-40) = -30, so -40 comes first.
        return o.rssi - rssi;
    }
}

/*
 * Serializable record of one device's devName, devType and mac, a limit flag, and a nested data
 * object holding upSpeed and downSpeed values.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

import java.io.Serializable;

public class NetDistributionBean implements Serializable {

    private String devName;
    private String devType;
    private String mac;
    private boolean limit;
    /**
     * data defaults to null, so callers must check it before they read the speeds.
     */
    private DataBean data;

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Speeds are kept as Strings exactly as given; nothing here parses them or fixes a unit,
         * so any arithmetic must convert them first.
         */
        private String upSpeed;
        private String downSpeed;

        public String getUpSpeed() {
            return upSpeed;
        }

        public void setUpSpeed(String upSpeed) {
            this.upSpeed = upSpeed;
        }

        public String getDownSpeed() {
            return downSpeed;
        }

        public void setDownSpeed(String downSpeed) {
            this.downSpeed = downSpeed;
        }
    }
}

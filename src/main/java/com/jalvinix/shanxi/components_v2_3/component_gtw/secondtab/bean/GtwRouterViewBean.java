/*
 * Serializable record of an int res value together with a name and a mac string.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

import java.io.Serializable;

public class GtwRouterViewBean implements Serializable {

    /**
     * res reads 0 when it was never set, while the String fields read null.
     */
    private int res;
    private String name;
    private String mac;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}

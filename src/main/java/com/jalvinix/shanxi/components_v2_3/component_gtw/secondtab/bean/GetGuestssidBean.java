package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

import java.io.Serializable;

public class GetGuestssidBean implements Serializable {

    private String Enable;
    private String SSID;
    private String PWD;
    private String Duration;
    private String Remaining;

    public String getEnable() {
        return Enable;
    }

    public String getSSID() {
        return SSID;
    }

    public String getPWD() {
        return PWD;
    }

    public String getDuration() {
        return Duration;
    }

    public String getRemaining() {
        return Remaining;
    }
}

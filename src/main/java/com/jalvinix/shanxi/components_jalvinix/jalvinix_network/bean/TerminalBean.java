/*
 * Serializable terminal entry with name, picture URL and description. TerminalActivity fills these
 * with Gson, which matches JSON keys to these field names.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean;

import java.io.Serializable;

public class TerminalBean implements Serializable {

    private String name;
    private String picUrl;
    private String description;

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getDescription() {
        return description;
    }
}

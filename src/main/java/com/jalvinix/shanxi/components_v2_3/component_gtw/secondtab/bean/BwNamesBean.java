/*
 * Serializable holder pairing a name with a visibility flag; the flag is kept as a String, so
 * callers compare its text rather than test a boolean.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

import java.io.Serializable;

public class BwNamesBean implements Serializable {

    private String name;
    private String isVisible;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
    }
}

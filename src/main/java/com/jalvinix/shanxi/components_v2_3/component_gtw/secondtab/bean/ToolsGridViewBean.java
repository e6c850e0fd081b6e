/*
 * Pairs the int picResources value with a picName string for one grid item.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

public class ToolsGridViewBean {
    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    private int picResources;
    private String picName;

    public int getPicResources() {
        return picResources;
    }

    public void setPicResources(int picResources) {
        this.picResources = picResources;
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }
}

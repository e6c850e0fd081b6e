/*
 * Model of one device with id, name, picture URL, int price and description, plus an add flag
 * that, unlike the other fields, can be changed through setAdd.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean;

import java.io.Serializable;

public class DeviceBean implements Serializable {

    private String id;
    private String name;
    private String picUrl;
    private int price;
    private String description;
    /**
     * Starts false until setAdd is called.
     */
    private boolean add;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}

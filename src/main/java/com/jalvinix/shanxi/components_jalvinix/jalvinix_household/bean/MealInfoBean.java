/*
 * Model of one package in a type's list. id, name, content, remark and price are read-only;
 * selected is the only mutable field and is toggled by MealInfoActivity's selection handling.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean;

import java.io.Serializable;

public class MealInfoBean implements Serializable {

    private int id;
    private String name;
    private String content;
    private String remark;
    private int price;
    /**
     * Starts false, so a newly parsed list has nothing selected unless the parsed data sets it.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getRemark() {
        return remark;
    }

    public int getPrice() {
        return price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

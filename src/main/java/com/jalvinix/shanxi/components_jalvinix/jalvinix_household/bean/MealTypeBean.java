/*
 * Model of one package type: numeric id, name, picture URL and chooseFlag. A chooseFlag of 0 makes
 * MealInfoActivity allow one selection; other values allow several.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean;

import java.io.Serializable;

public class MealTypeBean implements Serializable {

    private int id;
    private String name;
    private String picUrl;
    private int chooseFlag;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getChooseFlag() {
        return chooseFlag;
    }
}

/*
 * Plain data holder for one installation plan choice: a plan type, an integer price, an integer
 * bandwidth, a unit and a plan cycle, all read and written through getters and setters that do no
 * checks.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean;

public class InstallationBean {
    String mealType;
    int price;
    int bandWidth;//带宽
    String unit;
    String mealCycle;

    /**
     * Prints only price and bandwidth, with bandwidth under the label detail; plan type, unit and
     * cycle are left out of the text.
     */
    @Override
    public String toString() {
        return "InstallationBean{" +
                "price='" + price + '\'' +
                ", detail='" + bandWidth + '\'' +
                '}';
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBandWidth() {
        return bandWidth;
    }

    public void setBandWidth(int bandWidth) {
        this.bandWidth = bandWidth;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMealCycle() {
        return mealCycle;
    }

    public void setMealCycle(String mealCycle) {
        this.mealCycle = mealCycle;
    }
}

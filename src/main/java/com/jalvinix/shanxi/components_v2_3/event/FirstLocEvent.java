/*
 * An event carrying the city name from the first location result.
 */
package com.jalvinix.shanxi.components_v2_3.event;

public class FirstLocEvent {
    String locCity;

    //第一次定位通知
    public FirstLocEvent (String locCity){
        this.locCity =locCity;
    }

    public String getLocCity() {
        return locCity;
    }
}

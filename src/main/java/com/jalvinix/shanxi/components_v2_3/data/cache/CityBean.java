/*
 * Serializable city name holder; PinyinComparator sorts these and treats a null name as empty.
 */
package com.jalvinix.shanxi.components_v2_3.data.cache;

import java.io.Serializable;

public class CityBean implements Serializable {

    private String cityName;

    public String getCityName() {
        return cityName;
    }
}

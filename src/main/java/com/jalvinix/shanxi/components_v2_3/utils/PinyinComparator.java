/*
 * Comparator that orders CityBean objects by city name, using a Collator for the Chinese locale.
 */
package com.jalvinix.shanxi.components_v2_3.utils;

import com.jalvinix.shanxi.components_v2_3.data.cache.CityBean;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 按城市名的拼音排序
 */
public class PinyinComparator implements Comparator<CityBean> {

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(CityBean o1, CityBean o2) {
        // A null name is compared as the empty string, so it sorts before every named city instead
        // of throwing.
        String n1 = o1.getCityName() == null ? "" : o1.getCityName();
        String n2 = o2.getCityName() == null ? "" : o2.getCityName();
        return collator.compare(n1, n2);
    }
}

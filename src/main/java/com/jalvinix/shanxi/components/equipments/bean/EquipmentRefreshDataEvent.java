/*
 * Carries either refresh flags or a string map. Each constructor sets only its own fields and
 * leaves the rest at false or null, so new EquipmentRefreshDataEvent(map) reports false for both
 * flags.
 */
package com.jalvinix.shanxi.components.equipments.bean;

import java.util.Map;

public class EquipmentRefreshDataEvent {
    boolean isRefresh;
    Map<String, String> map;
    boolean isRefreshData;

    public Map<String, String> getMap() {
        return map;
    }

    public boolean getIsRefreshData() {
        return isRefreshData;
    }

    public boolean getIsRefresh() {
        return isRefresh;
    }

    public EquipmentRefreshDataEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public EquipmentRefreshDataEvent(Map<String, String> map) {
        this.map = map;
    }
public EquipmentRefreshDataEvent(boolean isRefresh,boolean isRefreshData) {
        this.isRefresh = isRefresh;
        this.isRefreshData = isRefreshData;
    }


}

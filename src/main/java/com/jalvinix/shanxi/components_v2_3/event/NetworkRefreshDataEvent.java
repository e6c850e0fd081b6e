/*
 * An event that signals a network refresh with a refresh flag, a string map, or a data-refresh
 * flag. Each constructor fills one field and leaves the others at their defaults of false or null,
 * so a receiver has to know which form was sent.
 */
package com.jalvinix.shanxi.components_v2_3.event;

import java.util.Map;

public class NetworkRefreshDataEvent {

    boolean isRefresh;

    Map<String, String> map;

    boolean isRefreshData;

    public NetworkRefreshDataEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public NetworkRefreshDataEvent(Map<String, String> map) {
        this.map = map;
    }

    public NetworkRefreshDataEvent(boolean isRefresh, boolean isRefreshData) {
        this.isRefreshData = isRefreshData;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public boolean getIsRefreshData() {
        return isRefreshData;
    }

    public boolean getIsRefresh() {
        return isRefresh;
    }

}

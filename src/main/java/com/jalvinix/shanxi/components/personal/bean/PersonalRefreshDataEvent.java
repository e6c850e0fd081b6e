/*
 * Immutable event carrying one flag, fixed at construction and read through isRefresh.
 */
package com.jalvinix.shanxi.components.personal.bean;

public class PersonalRefreshDataEvent {
    private boolean isRefresh;

    public PersonalRefreshDataEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}

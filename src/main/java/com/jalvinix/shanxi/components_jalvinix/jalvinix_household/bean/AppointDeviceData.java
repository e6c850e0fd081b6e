/*
 * Holds the devices and meal items chosen so far in static lists, so every screen in the process
 * reads and changes the same two lists. The setters replace the list object, so code still holding
 * the old list no longer sees the shared one.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean;

import java.util.ArrayList;
import java.util.List;

public class AppointDeviceData {
    /**
     * PageFragment adds and removes device beans here when a device's choose control is toggled.
     * It also reads this list to mark fetched devices as already chosen.
     */
    public static List<DeviceBean> mDevicesSelected = new ArrayList<>();
    public static List<MealInfoBean> mMealInfoSelected = new ArrayList<>();

    public static List<DeviceBean> getmDevicesSelected() {
        return mDevicesSelected;
    }

    public static void setmDevicesSelected(List<DeviceBean> mDevicesSelected) {
        AppointDeviceData.mDevicesSelected = mDevicesSelected;
    }

    public static List<MealInfoBean> getmMealInfoSelected() {
        return mMealInfoSelected;
    }

    public static void setmMealInfoSelected(List<MealInfoBean> mMealInfoSelected) {
        AppointDeviceData.mMealInfoSelected = mMealInfoSelected;
    }


}

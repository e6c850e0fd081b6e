/*
 * Carries one device and whether it was just added to the shared selection or removed from it;
 * PageFragment posts one on the default EventBus for each toggle.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.bean;

public class DeviceEvent {
    DeviceBean mDevice;
    boolean isAdd;

    public DeviceEvent(DeviceBean device , boolean isAdd) {
        mDevice = device;
        this.isAdd = isAdd;
    }

    public DeviceBean getDevice() {
        return mDevice;
    }

    public void setDevice(DeviceBean device) {
        this.mDevice = device;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }
}

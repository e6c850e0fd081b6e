/*
 * Contract for a device detail screen. It covers traffic data, renaming, reading and setting
 * bandwidth, and checking and setting black status. The bandwidth and rename view callbacks have
 * the same signatures as those in IBandwidthSetContract and IEditDeviceNameContract.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;

import java.util.List;

public interface IDeviceInfoContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getAllTrafficData();
        void setDeviceName(List<String> list);
        void getBandwidthData(String id);
        void setBandwidthData(String devid, String oldlimit, String newlimit);
        void getDeviceIsBlack(String id);
        void setDevBlack(String MAC, int Type);
    }

    interface View extends BaseContract.BaseView {
        void showAllTrafficData(List<String> list);
        void showSetDeviceName(boolean resultCode);
        void showBandwidthData(String limitUp, String limitDown);
        void showSetBandwidthData(boolean result, String devid, String limitUp);
        void showSetBandwidthOutRange();
        void showDeviceIsBlack(boolean isBlack);
        void showSetDevBlack(String id);
    }
}

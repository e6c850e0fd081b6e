/*
 * Declares the view and presenter contract for per-band Wi-Fi signal settings and a timed
 * tool-light schedule. Getting and setting signal data each have separate 24 and 5 view methods,
 * while getSignalData takes one frequto String. The view also declares showSetToolTimeDataError
 * and onConnectFalied with no arguments.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetWifiInfoBean;

public interface IGreenNetContract {

    interface View extends BaseContract.BaseView {
        void show24SignalData(GetWifiInfoBean signalData);
        void show5SignalData(GetWifiInfoBean signalData);
        void show24SetSignalData(boolean set24SignalData);
        void show5SetSignalData(boolean set5SignalData);
        /**
         * Takes number before timeRange, the reverse of the order in showToolTimeData.
         */
        void showSetToolTimeData(int toolSetTimeData, boolean timeSet, String number, String timeRange);
        void showToolTimeData(String ledToolTimeData, String timeRange, String number);
        void showSetToolTimeDataError();
        void showWifiChannelCount(int wifiChannelCount);
        void onConnectFalied();
    }

    interface Presenter<V> extends BaseContract.BasePresenter<V>{
        void getSignalData(String frequto);
        /**
         * Seven Strings in a fixed order: interface_pre, freq, bandwidth, power, mode,
         * freq_interval, wmm. Swapping two of them still compiles.
         */
        void setSignalData(String interface_pre, String freq, String bandwidth, String power, String mode, String freq_interval, String wmm);
        void getToolTimeData();
        /**
         * timeSet is an int here, while showSetToolTimeData has a boolean named timeSet.
         */
        void setToolTimeData(int timeSet, String loopMode, String special, String ledSpecialTime);
        void getWifiChannelCount();
    }
}

/*
 * Declares the view and presenter contract for reading and changing Wi-Fi hide status per band.
 * The presenter takes one fname String for both get and set, while the view has separate 24 and 5
 * methods for the current status and for set results.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;

public interface IHidewifiContract {

    interface View extends BaseContract.BaseView {
        void showWifiChannelCount(int wifiChannelCount);
        void showWifiHide24Status(boolean wifiHide24Status);
        void showWifiHide5Status(boolean wifiHide5Status);
        void showSetWifiHide24Status(boolean set24WifiHideStatus);
        void showSetWifiHide5Status(boolean set5WifiHideStatus);
    }

    interface Presenter<V> extends BaseContract.BasePresenter<V>{
        void getWifiChannelCount();
        void getWifiHideStatus(String fname);
        /**
         * status is a String here, while the view's set-result methods take booleans.
         */
        void setWifiHideStatus(String fname, String status);
    }
}

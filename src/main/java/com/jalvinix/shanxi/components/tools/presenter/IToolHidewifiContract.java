/*
 * Declares Wi-Fi hiding calls; the View keeps separate 24 and 5 callbacks for both reading and
 * setting status, while the Presenter reads by a band string and writes with two string flags.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IToolHidewifiContract {
    interface View extends BaseContract.BaseView {

        void showWifiChannelCount(int count);

        void showWifiHide24Status(boolean data);

        void showWifiHide5Status(boolean data);

        void showSetWifiHide24Status(boolean data);

        void showSetWifiHide5Status(boolean data);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getWifiChannelCount();

        void getWifiHideStatus(String s);

        /**
         * Both flags are Strings, so swapping them in a call still compiles.
         */
        void setWifiHideStatus(String wlanenable, String ssidforbrodcast);
    }
}

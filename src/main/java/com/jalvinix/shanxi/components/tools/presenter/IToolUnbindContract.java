/*
 * Declares unbinding plus Wi-Fi reads; the View gets a per-band hide status, a channel count and
 * the unbind outcome as two strings.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IToolUnbindContract {
    interface View extends BaseContract.BaseView {

        void showWifiHide24Status(boolean data);

        void showWifiHide5Status(boolean data);

        void showSetGtwUnbind(String success, String code);

        void showWifiChannelCount(int count);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {


        /**
         * All four inputs are Strings, so callers must keep the order username, phone, password,
         * code.
         */
        void setGtwUnbind(String username, String phone, String password, String code);

        void getWifiHideStatus(String band);

        void getWifiChannelCount();
    }
}

/*
 * Contract for speeding up one device: setDevSpeedUp takes a MAC and an int switch and reports a
 * flag, while device details arrive as a JSON string.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IKeySpeedContract {

    interface View extends BaseContract.BaseView {

        void showSetDevSpeedUp(boolean isSuccess);

        void showDeviceInfo(String json);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void setDevSpeedUp(String mac, int isOpen);

        void getDeviceInfo(String mac);
    }

}

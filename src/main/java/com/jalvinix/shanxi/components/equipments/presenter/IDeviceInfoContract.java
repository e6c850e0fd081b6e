/*
 * Contract for the settings of one device: renaming from a list of strings, plus setting and
 * querying its black-list state by MAC.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.base.BaseContract;

import java.util.List;

public interface IDeviceInfoContract {

    interface View extends BaseContract.BaseView {

        void showSetDeviceName(boolean isSuccess);

        /**
         * Unlike the other results here, this one arrives as a String.
         */
        void showSetDevBlack(String isSuccess);

        void showDeviceIsBlack(boolean isSuccess);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void setDeviceName(List<String> list);

        void setDevBlack(String mac, int isOpen);

        void getDeviceIsBlack(String mac);
    }

}

/*
 * Contract for reading and writing the bandwidth of one device by MAC, with the up and down values
 * passed as strings in both directions.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IBandwidthSetContract {

    interface View extends BaseContract.BaseView {

        void showBandwidthData(String maxUp, String maxDown);

        /**
         * Carries the up and down values along with the success flag.
         */
        void showSetBandwidthData(boolean isSuccess, String up, String down);

        void showSetBandwidthOutRange();
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getBandwidthData(String mac);

        void setBandwidthData(String mac, String up, String down);
    }

}

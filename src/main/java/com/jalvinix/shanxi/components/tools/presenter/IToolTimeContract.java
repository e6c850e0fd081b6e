/*
 * Declares time calls; the View gets read data as three strings, has separate success and error
 * callbacks for a set, and redeclares onConnectFalied.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IToolTimeContract {
    interface View extends BaseContract.BaseView {
        void showToolTimeData(String time, String week, String status);

        /**
         * Takes an int handler, like the first parameter of setToolTimeData.
         */
        void showSetToolTimeData(int handler, boolean bValue, String SecondExtraData, String data);

        void showSetToolTimeDataError();

        @Override
        void onConnectFalied();

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {


        void getToolTimeData();

        void setToolTimeData(int handler, String whichModes, String status, String time);
    }
}

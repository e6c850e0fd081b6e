/*
 * Pairs two presenter requests, top info by user name and page and network info by user name, with
 * view methods that each show a result string.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IJalvinixNetworkContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getTopInfo(String userName, String page);

        void getNetworkInfo(String userName);
    }

    interface View extends BaseContract.BaseView {
        void showTopInfo(String result);

        void showNetworkInfo(String result);
    }

}

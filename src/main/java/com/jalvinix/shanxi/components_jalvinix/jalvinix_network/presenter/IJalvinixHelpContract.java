/*
 * Pairs a presenter request for help info by user name and type with a view method that shows the
 * result string.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IJalvinixHelpContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getHelpInfo(String userName, String type);
    }

    interface View extends BaseContract.BaseView {
        void showHelpInfo(String result);
    }
}

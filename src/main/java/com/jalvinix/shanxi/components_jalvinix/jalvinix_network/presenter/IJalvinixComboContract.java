/*
 * Pairs a presenter request for combo info by user name with a view method that shows the result
 * string.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IJalvinixComboContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getComboInfo(String userName);
    }

    interface View extends BaseContract.BaseView {
        void showComboInfo(String result);
    }
}

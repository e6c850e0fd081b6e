/*
 * Pairs a presenter request for terminal info by user name, device type, offset and limit (all
 * strings) with a view method that shows the result string.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IJalvinixTerminalContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getTerminalInfo(String userName, String deviceType, String offset, String limit);
    }

    interface View extends BaseContract.BaseView {
        void showTerminalInfo(String result);
    }
}

/*
 * Declares one speed URL request taking a string and one View callback typed Object, so
 * implementers must cast what they receive.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IToolsFragmentContract {
    interface View extends BaseContract.BaseView {

        void showSpeedUrl(Object speedUrlBean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getSpeedUrl(String bestUrl);
    }
}

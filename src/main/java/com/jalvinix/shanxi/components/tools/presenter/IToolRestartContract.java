/*
 * Declares one no-argument restart request and one View callback, showSetGtwRestart, taking a
 * boolean status.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IToolRestartContract {
    interface View extends BaseContract.BaseView {
        void showSetGtwRestart(boolean status);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void setGtwRestart();
    }
}

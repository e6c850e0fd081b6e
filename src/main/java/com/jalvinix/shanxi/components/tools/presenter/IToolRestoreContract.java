/*
 * Declares one no-argument restore request and one View callback, showSetGtwRestore, taking a
 * boolean status.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IToolRestoreContract {
    interface View extends BaseContract.BaseView {
        void showSetGtwRestore(boolean status);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void setGtwRestore();
    }
}

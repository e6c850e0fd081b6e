/*
 * Contracts for the presenter/view pattern: a presenter attaches and detaches one view, and a view
 * exposes one callback per kind of request failure plus one to dismiss its loading dialog.
 */
package com.jalvinix.shanxi.base;

public interface BaseContract {
    interface BasePresenter<T> {
        void attachView(T view);

        void detachView();
    }

    interface BaseView {
        void showError();

        void onConnectFalied();

        void showSocketTimeOut();

        void showTokenExpired(String code);

        void showConnectError();

        void showNetTimeout();

        void showDismissDialog();
    }
}

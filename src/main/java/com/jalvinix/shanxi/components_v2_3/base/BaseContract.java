/*
 * Contract pairing a presenter, which attaches to and detaches from a view, with the error
 * callbacks a view must handle.
 */
package com.jalvinix.shanxi.components_v2_3.base;

public interface BaseContract {
    public interface BasePresenter<T>{
        void attachView(T view);
        void detachView();
    }

    public interface BaseView{
        void showError();
        void onConnectFalied() ;
        void showSocketTimeOut();
        void showTokenExpired(String str);
    }
}

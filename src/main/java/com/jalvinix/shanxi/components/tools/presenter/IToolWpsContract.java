/*
 * Declares WPS on, off and query calls plus local auth and bind search; the View takes string WPS
 * results, a timeout callback for turning off, and separate bind success, failure and locked
 * callbacks.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IToolWpsContract {
    interface View extends BaseContract.BaseView {
        void getWpsQy(String result);

        void showBindFail();

        void showWpsOffSocketTimeOut();

        void showBindSuccess(String bindDevice, String authInfo);

        void setWpsOn(String result);

        void showBindLocked();

        void setWpsOff(String result);

        /**
         * Its first two parameters, modes and deviceName, match the first two of the Presenter's
         * getLocalAuth.
         */
        void showParseAuth(String modes, String deviceName, String oldWifinameStr, String getssid,
                           String getpassword);

    }



    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void setWpsOff();

        void getLocalAuth(String modes, String deviceName, String authInfo);

        void getbindSearch();

        void setWpsOn();

        void getWpsQy();

    }
}

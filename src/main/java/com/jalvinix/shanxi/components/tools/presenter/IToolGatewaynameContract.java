/*
 * Declares a view and presenter pair for the gateway name; the Presenter takes requests as plain
 * strings, while the View receives a string name, a boolean flag or a GtwSystemInfoBean.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components.tools.bean.GtwSystemInfoBean;

public interface IToolGatewaynameContract {
    interface View extends BaseContract.BaseView {

        void setOpeGtwName(String username, String password);

        void showGatewayName(String gtwname);

        /**
         * Shares its name with the Presenter's three-string setGtwName, but here it takes only a
         * success flag.
         */
        void setGtwName(boolean success);

        void showGtwmsgData(GtwSystemInfoBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void setGtwName(String username, String password, String gtwname);

        void getGatewayName();

        void getGtwmsgData();
    }
}

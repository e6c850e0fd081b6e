/*
 * MVP contract for adding a gateway: the presenter asks for a search, a bind, local authentication
 * and the bind status for a MAC, and each result comes back through its own view callback.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwIsBindStatusBean;

public interface IAddGatewayContract {

    interface View extends BaseContract.BaseView {

        void showSearchError();

        void showBindGtw(String gtwMac, String gtwName);

        void showBindSuccess(String gtwMac, String gtwName);

        void showBindFail();
        
        /**
         * Takes five separate strings rather than a bean.
         */
        void showParseAuth(String user, String password, String authType, String ip, String port);
        
        /**
         * Redeclared from BaseView, so it adds no new requirement.
         */
        @Override
        void showSocketTimeOut();

        void showBindLocked();

        void showGtwIsBindStatus(GtwIsBindStatusBean gtwIsBindStatusBean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getbindSearch();

        void bindGtw(String gtwMac);

        void getLocalAuth(String mac);

        void getGtwIsBindStatus(String mac);
    }

}

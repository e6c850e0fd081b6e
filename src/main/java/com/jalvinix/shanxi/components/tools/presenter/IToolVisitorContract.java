/*
 * Declares guest network calls: the Presenter reads guest data and Wi-Fi info by mode, sets guest
 * data, parses auth and searches binds, while the View gets GetGuestssidBean and GetWifiInfoBean
 * results, separate on and off set outcomes, and bind success or failure.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components.equipments.bean.GetWifiInfoBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetGuestssidBean;

public interface IToolVisitorContract {
    interface View extends BaseContract.BaseView {



        void showVisitorData(GetGuestssidBean GetGuestssidBean);
        void show24WifiInfo(GetWifiInfoBean getWifiInfoBean);

        void show5WifiInfo(GetWifiInfoBean GetWifiInfoBean);
        void showParseAuth(boolean success, String auth);

        void showSetOnVisitorData(boolean success);
        void showSetOffVisitorData(boolean success);

        void showBindSuccess(String bindDevice, String authInfo);

        void showBindFail();

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {


        void getVisitorData();


        /**
         * HideType is the only int among the inputs; this signature does not fix its accepted
         * values.
         */
        void setVisitorData(String ssid, String password, String encryption, int HideType);

        void getWifiInfo(String modes);

        /**
         * The View answers parsing through showParseAuth, which takes a success flag and a string.
         */
        void getLocalAuth(String authinfo);

        void getbindSearch();
    }
}

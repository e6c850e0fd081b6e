/*
 * Declares Wi-Fi name and password calls; the View has separate 24 and 5 callbacks for info and
 * set results, plus a channel count, auth parsing and bind success or failure.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components.equipments.bean.GetWifiInfoBean;

public interface IToolWifinameContract {
    interface View extends BaseContract.BaseView {

        void show24WifiInfo(GetWifiInfoBean getWifiInfoBean);
        void showWifiChannelCount(int count);
        void show5WifiInfo(GetWifiInfoBean GetWifiInfoBean);
        void showSetWifi24Info(boolean data);
        void showSetWifi5Info(boolean data);
        void showParseAuth(boolean success, String auth);

        void showBindSuccess(String bindDevice, String authInfo);

        void showBindFail();

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        /**
         * Takes seven Strings in the order wifiname24, wifipassword24, encryption, wifiname,
         * wifipassword, encryption5, channel24; as all share one type, a swapped pair still
         * compiles.
         */
        void setWifiInfo(String wifiname24, String wifipassword24, String encryption,
                         String wifiname, String wifipassword, String encryption5, String channel24);

        void getWifiInfo(String ssidIndex);

        void getWifiChannelCount();

        void getLocalAuth(String AuthString);

        void getbindSearch();
    }
}

/*
 * Declares Wi-Fi switching calls; the Presenter reads info and sets status by an ssidIndex string,
 * and the View has separate 24 and 5 callbacks for both info and set results.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components.equipments.bean.GetWifiInfoBean;

public interface IToolWificontrolContract {
    interface View extends BaseContract.BaseView {

        void show24WifiInfo(GetWifiInfoBean getWifiInfoBean);
        void show5WifiInfo(GetWifiInfoBean GetWifiInfoBean);
        void showWifiChannelCount(int count);
        void showSet24WifiStatus(String data);
        void showSet5WifiStatus(String data);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {


        void getWifiInfo(String ssidIndex);

        void getWifiChannelCount();

        /**
         * Both arguments are Strings, so an index and a status swapped in a call still compile.
         */
        void setWifiStatus(String ssidIndex,String Status);
    }
}

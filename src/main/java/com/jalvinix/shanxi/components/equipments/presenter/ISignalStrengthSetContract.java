/*
 * Signal contract with a single set of callbacks: the presenter methods take the same arguments,
 * and results come back through one get and one set callback.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components.equipments.bean.GetWifiInfoBean;

public interface ISignalStrengthSetContract {

    interface View extends BaseContract.BaseView {

        void showSignalData(GetWifiInfoBean wifiInfoBean);

        void showSetSignalData(boolean isSuccess);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getSignalData(String beizhu);

        /**
         * Same parameter list as ISignalStrengthContract.setSignalData, all passed as strings.
         */
        void setSignalData(String beizhu, String status, String type, String address, String ssid, String mac, String wd);
    }

}

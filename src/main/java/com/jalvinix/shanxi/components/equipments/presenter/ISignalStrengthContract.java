/*
 * Contract with two sets of signal callbacks behind one presenter: getSignalData and setSignalData
 * take beizhu, and the view tells the sets apart only by which callback fires.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components.equipments.bean.GetWifiInfoBean;

public interface ISignalStrengthContract {

    interface View extends BaseContract.BaseView {

        void show24SignalData(GetWifiInfoBean wifiInfoBean);

        void show24SetSignalData(boolean isSuccess);

        void show5SignalData(GetWifiInfoBean wifiInfoBean);

        void show5SetSignalData(boolean isSuccess);

        /**
         * Answers getWifiChannelCount with a plain int.
         */
        void showWifiChannelCount(int count);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getSignalData(String beizhu);

        void setSignalData(String beizhu, String status, String type, String address, String ssid, String mac, String wd);

        void getWifiChannelCount();
    }

}

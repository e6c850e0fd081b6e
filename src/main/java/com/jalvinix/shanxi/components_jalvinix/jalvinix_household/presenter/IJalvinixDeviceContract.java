/*
 * Declares the view and presenter pair for device details: the presenter fetches them by soft_id
 * and device flag, and the view shows the info or an error string.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IJalvinixDeviceContract {
    interface View extends BaseContract.BaseView{

        void showDeviceInfo(String deviceInfo);
        void showErrorInfo(String errorInfo);


    }
    interface Presenter<T> extends BaseContract.BasePresenter<T>{

        void getDeviceInfo(String soft_id, String deviceFlag);
    }
}

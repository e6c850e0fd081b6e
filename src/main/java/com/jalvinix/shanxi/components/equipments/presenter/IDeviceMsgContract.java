/*
 * Contract used by DeviceMsgImpl to fetch a device's connection type by MAC.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IDeviceMsgContract {

    interface View extends BaseContract.BaseView{

        /**
         * DeviceMsgImpl passes the Info field of the reply, not the whole JSON.
         */
        void showDevConnectType(String json);
    }


    interface Presenter<T> extends BaseContract.BasePresenter<T>{

        void getDevConnectType(String mac);
    }

}

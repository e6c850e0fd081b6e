/*
 * Contract for listing devices: attached-device names arrive as a GetAttchNameBean and details for
 * one MAC as a JSON string.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components.equipments.bean.GetAttchNameBean;

public interface IParDevicesContract {

    interface View extends BaseContract.BaseView {

        void showDeviceInfo(String json);

        void showDevAttachName(GetAttchNameBean getAttchNameBean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        /**
         * Takes no MAC, unlike getDeviceInfo.
         */
        void getDevAttachName();

        void getDeviceInfo(String mac);
    }

}

/*
 * Contract for a device's bandwidth limits. The presenter fetches device details, attached names
 * and current limits, and sets up and down limits for a device id. The view gets the limits, the
 * set result with devid and limitUp, or an out-of-range signal.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;

public interface IBandwidthSetContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getDeviceInfo(String id);
        void setBandwidthData(String devid, String limitUp, String limitDown);
        void getBandwidthData(String id);
        void getDevAttachName();
    }

    interface View extends BaseContract.BaseView {
        //显示设备详情
        void showDeviceInfo(String details);
        void showSetBandwidthData(boolean result, String devid, String limitUp);
        void showBandwidthData(String limitUp, String limitDown);
        void showSetBandwidthOutRange();
        void showDevAttachName(GetAttchNameBean bean);
    }
}

/*
 * Contract for renaming a device: the presenter sends a list of strings and the view receives a
 * boolean result.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;

import java.util.List;

public interface IEditDeviceNameContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void setDeviceName(List<String> list);
    }

    interface View extends BaseContract.BaseView {
        void showSetDeviceName(boolean resultCode);
    }
}

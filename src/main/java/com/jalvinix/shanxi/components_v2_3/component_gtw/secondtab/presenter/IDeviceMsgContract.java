/*
 * Contract with a single request, the connection type of a device id; the view receives that type
 * as a string.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;

public interface IDeviceMsgContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getDevConnectType(String id);
    }

    interface View extends BaseContract.BaseView {
        void showDevConnectType(String type);
    }
}

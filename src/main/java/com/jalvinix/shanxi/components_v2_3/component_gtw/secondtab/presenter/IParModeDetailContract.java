/*
 * Declares the view and presenter contract for one parental-control mode. It covers loading the
 * mode's detail by modeId, with the view method taking a ModeSelectionInfoBean, and binding the
 * mode to a device.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.ModeSelectionInfoBean;

public interface IParModeDetailContract {

    interface View extends BaseContract.BaseView {
        void showParModeDetail(ModeSelectionInfoBean modeMsg);
        void showBindParMode(boolean isBindMode);
    }

    interface Presenter<V> extends BaseContract.BasePresenter<V> {
        void getParModeDetail(String modeId);
        /**
         * Both arguments are Strings, so modeId must come first and macAdress second.
         */
        void bindParMode(String modeId, String macAdress);
    }
}

/*
 * Declares the view and presenter contract for the parental-control list screen: the mode list,
 * device info, attached devices under control, their names, and mode deletion. Presenter methods
 * return void, and only getDeviceInfo and deleteParMode take an argument. The view methods receive
 * a ModeSelectionBean, a ParControlDevsBean, a GetAttchNameBean, a String message or a boolean.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.ModeSelectionBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.ParControlDevsBean;

public interface IParentsControlContract {

    interface View extends BaseContract.BaseView {
        void showParModeList(ModeSelectionBean modeList);
        void showDeviceInfo(String msg);
        void showAttchParentalCtrl(ParControlDevsBean devs);
        void showDevAttachName(GetAttchNameBean temDevAttachName);
        /**
         * The deletion result is only a boolean and carries no modeId.
         */
        void showDeleteParMode(boolean delParMode);
    }

    interface Presenter<V> extends BaseContract.BasePresenter<V> {
        void getParModeList();
        void getDeviceInfo(String sysname);
        void getAttchParentalCtrl();
        void getDevAttachName();
        void deleteParMode(String modeId);
    }
}

/*
 * Contract for the mode list: the presenter loads all modes, deletes one by id and reads which
 * mode is bound to a MAC, and each result has a matching view callback.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components.equipments.bean.GetAttachParentalCtrlBean;
import com.jalvinix.shanxi.components.equipments.bean.ModeSelectionBean;

public interface IParentControlContract {

    interface View extends BaseContract.BaseView {

        void showParModeList(ModeSelectionBean modeSelectionBean);

        void showDeleteParMode(boolean isSuccess);

        /**
         * Receives the result of getBindParMode, not the outcome of a bind.
         */
        void showBindParMode(GetAttachParentalCtrlBean getAttachParentalCtrlBean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getParModeList();

        void deleteParMode(String id);

        void getBindParMode(String mac);
    }

}

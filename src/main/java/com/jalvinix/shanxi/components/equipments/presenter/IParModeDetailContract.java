/*
 * Contract for a mode's detail page: getParModeDetail loads it by id into a ModeSelectionInfoBean,
 * and bindParMode links that id to a device MAC, reporting a success flag.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components.equipments.bean.ModeSelectionInfoBean;

public interface IParModeDetailContract {

    interface View extends BaseContract.BaseView {

        void showParModeDetail(ModeSelectionInfoBean modeSelectionInfoBean);

        void showBindParMode(boolean isSuccess);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getParModeDetail(String id);

        void bindParMode(String id, String mac);
    }

}

/*
 * Contract for saving a mode; the result of setMode arrives through showSetMode or
 * showSetTemplateUltralimit.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.base.BaseContract;

import java.util.List;

public interface IAddParModeContract {

    interface View extends BaseContract.BaseView {

        void showSetMode(boolean isSuccess);

        void showSetTemplateUltralimit();
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        /**
         * list is a raw List, so the compiler does not check its element type.
         */
        void setMode(String remark, List list, String modeName, String modeId, List<String> macsList);
    }

}

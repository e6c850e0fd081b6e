/*
 * Contract for creating a parental mode: the presenter sets a named mode with rules, a time window
 * and devices, then binds it with a week repeat to a Mac. The view gets boolean results or a
 * limit-exceeded signal.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;

import java.util.List;

public interface IAddParModeContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void setMode(String Name, List rules, String beginTime, String endTime, List<String> devices);
        void bindParMode(String weekRepeat, String Mac);
    }

    interface View extends BaseContract.BaseView {
        void showSetMode(boolean result);
        void showBindParMode(boolean result);
        void showSetTemplateUltralimit();
    }
}

/*
 * The Presenter reads light status and sets it from a string; the View receives the read value as
 * a string and the set outcome as a boolean.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IToolLightContract {
    interface View extends BaseContract.BaseView {
        void showToolLightStatus(String status);

        void showSetToolLight(boolean status);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {


        void getToolLightStatus();

        void setToolLight(String cfguseraux);
    }
}

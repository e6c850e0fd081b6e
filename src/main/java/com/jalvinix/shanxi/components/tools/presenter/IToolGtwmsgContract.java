/*
 * Nests a View and a Presenter whose members mirror each other: each no-argument Presenter getter
 * has a View method of matching name, taking strings for CPU and RAM and a GtwSystemInfoBean for
 * the rest.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components.tools.bean.GtwSystemInfoBean;

public interface IToolGtwmsgContract {
    interface View extends BaseContract.BaseView {
        void showCPUInfo(String data);

        void showRamInfo(String ramTotal);

        void showGtwmsgData(GtwSystemInfoBean beanBean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getCPUInfo();

        void getRamInfo();

        void getGtwmsgData();
    }
}

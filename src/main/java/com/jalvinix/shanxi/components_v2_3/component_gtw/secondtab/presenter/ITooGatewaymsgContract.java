/*
 * Declares the view and presenter contract for a gateway info screen. It has three presenter
 * requests with no arguments, and view methods that take a GtwSystemInfoBean for general info and
 * plain Strings for CPU and RAM data.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwSystemInfoBean;

public interface ITooGatewaymsgContract {

    interface View extends BaseContract.BaseView {
        // 获取网关信息
        void showGtwmsgData(GtwSystemInfoBean gtwmsgData);

        /**
         * CPU and RAM data come as Strings rather than beans.
         */
        void showCPUInfo(String cpuData);
        void showRamInfo(String ramData);

    }

    interface Presenter<V> extends BaseContract.BasePresenter<V> {

        // 获取网关信息
        void getGtwmsgData();
        void getCPUInfo();
        void getRamInfo();
    }
}

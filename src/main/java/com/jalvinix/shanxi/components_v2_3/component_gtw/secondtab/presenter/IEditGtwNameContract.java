/*
 * Declares the view and presenter contract for renaming. Every presenter method returns void, and
 * the view methods take the data as parameters, such as a GtwSystemInfoBean for showGtwmsgData.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwSystemInfoBean;

public interface IEditGtwNameContract {

    interface View extends BaseContract.BaseView {
        void setOpeGtwName(String gtwName, String msg);
        void showGtwmsgData(GtwSystemInfoBean gtwmsgData);
    }

    interface Presenter<V> extends BaseContract.BasePresenter<V> {
        /**
         * Three Strings in a fixed order: gtwt_id, new_gtw_name, then opeGtwName. Because all
         * three are Strings, a swap still compiles.
         */
        void setGtwName(String gtwt_id, String new_gtw_name, String opeGtwName);
        void getGtwmsgData();
    }
}

/*
 * Declares the view and presenter contract for loading history traffic data, which the view
 * receives as a List of String.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;

import java.util.List;

public interface IToolTrafficContract {

    interface View extends BaseContract.BaseView {
        void showHistoryTrafficData(List<String> ledTrafficData);
    }

    interface Presenter<V> extends BaseContract.BasePresenter<V> {
        /**
         * Both arguments are ints, rangetime then nocache, so the compiler can't catch a swap.
         */
        void getHistoryTrafficData(int rangetime, int nocache);
    }
}

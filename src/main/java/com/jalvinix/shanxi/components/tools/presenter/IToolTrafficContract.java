/*
 * Declares traffic calls; the Presenter fetches paged history, all traffic and gateway info, and
 * the View takes string lists for the two traffic reads and a GtwSystemInfoBean.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components.tools.bean.GtwSystemInfoBean;

import java.util.List;

public interface IToolTrafficContract {
    interface View extends BaseContract.BaseView {
        void showHistoryTrafficData(List<String> Trafficheckdata6);

        void showAllTrafficData(List<String> AllTrafficis);

        void showGtwmsgData(GtwSystemInfoBean bean);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * Nothing in the signature bounds page or currentPage, so range checks fall to
         * implementations.
         */
        void getHistoryTrafficData(int page, int currentPage);

        void getAllTrafficData();

        void getGtwmsgData();
    }
}

/*
 * Declares the view and presenter contract for a speed test: listing wan names, fetching a test
 * URL for a type, starting the request and reading the result. The view receives the names as a
 * List of String, the URL as a SpeedUrlBean and the start status as a boolean. A result comes as a
 * NetworkSpeedBean, and a failure as a situation String.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkSpeedBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.SpeedUrlBean;

import java.util.List;

public interface ISpeedContract {

    interface View extends BaseContract.BaseView {
        void showWanNameList(List<String> wanNameList);
        void showSpeedUrl(SpeedUrlBean urlBean);
        void showSpeedReq(boolean status);
        void showSpeedResult(NetworkSpeedBean speedResult);
        void showSpeedFailcodeResult(String situation);
    }

    interface Presenter<V> extends BaseContract.BasePresenter<V> {
        void getWanName();

        void getSpeedUrl(String type);
        /**
         * Five Strings in order: wanName, urlPre, urlType, speedWay, speedUrl. A swap still
         * compiles.
         */
        void getSpeedReq(String wanName, String urlPre, String urlType, String speedWay, String speedUrl);
        void getSpeedResult();
    }
}

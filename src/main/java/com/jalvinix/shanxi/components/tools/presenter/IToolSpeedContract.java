/*
 * Declares speed test calls: the Presenter fetches WAN names, a speed URL for a given WAN, a
 * request and a result, and the View takes a name list, a SpeedUrlBean, a boolean, a fail code or
 * a NetworkSpeedBean.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components.tools.bean.NetworkSpeedBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.SpeedUrlBean;

import java.util.List;

public interface IToolSpeedContract {
    interface View extends BaseContract.BaseView {
        void showWanNameList(List<String> nameList);

        void showSpeedUrl(SpeedUrlBean speedUrlBean);

        void showSpeedFailcodeResult(String failCode);

        void showSpeedResult(NetworkSpeedBean speedResult);

        void showSpeedReq(boolean status);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getWanName();

        void getSpeedUrl(String wanName);

        /**
         * All five parameters are Strings, so the compiler cannot catch them passed in the wrong
         * order.
         */
        void getSpeedReq(String downlink, String downlink1, String bestUrl, String s, String s1);

        void getSpeedResult();
    }
}

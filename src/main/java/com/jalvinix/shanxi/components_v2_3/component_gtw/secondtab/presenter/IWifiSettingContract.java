/*
 * Declares the view and presenter contract for per-band Wi-Fi settings. It also has serial lookup,
 * local auth and bind-check methods whose view counterparts (showNewSn, showParseAuth,
 * showBindSuccess, showBindFail) match IToolVisitorContract's signatures. getWifiInfo takes one
 * frequto String, while the view has separate 24 and 5 methods for reading and for set results.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetWifiInfoBean;

public interface IWifiSettingContract {

    interface View extends BaseContract.BaseView {
        void show24WifiInfo(GetWifiInfoBean wifiInfo_24Data);

        void show5WifiInfo(GetWifiInfoBean wifiInfo_5Data);

        void showNewSn(String gtwId, String gtwName);

        void showParseAuth(boolean success, String gtwId);

    // 绑定成功后
        void showBindSuccess(String username, String pwd);

    // 绑定失败
        void showBindFail();

        /**
         * Set results are booleans, one method per band.
         */
        void showSetWifi24Info(boolean wifi24Info);

        void showSetWifi5Info(boolean wifi5Info);

        /**
         * The channel count is an int, as in IGreenNetContract and IHidewifiContract.
         */
        void showWifiChannelCount(int channelCount);
    }

    interface Presenter<V> extends BaseContract.BasePresenter<V> {
        // 获取WIFI信息
            void getWifiInfo(String frequto);

        // 设置WIFI信息
            void setWifiInfo(String inter, String SSID, String secret, String encryption, String channel, String bandwidth, String mode);

        // 获取网管MAC
            void getNewSn(String userMsg, String amssUrl, String deviceId);

        /**
         * Same signature as IToolVisitorContract's getLocalAuth, deviceId only.
         */
        void getLocalAuth(String deviceId);
        void getWifiChannelCount();
        /**
         * Takes no arguments, like getbindSearch in ISecondtabContract and IToolVisitorContract.
         */
        void getbindSearch();
    }
}

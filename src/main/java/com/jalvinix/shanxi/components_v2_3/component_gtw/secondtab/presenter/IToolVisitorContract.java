/*
 * Declares the view and presenter contract for a visitor network screen. It covers per-band Wi-Fi
 * info, reading and setting visitor data, device info and attached names, plus serial lookup,
 * local auth and bind checks. Setting visitor data has separate on and off result methods, each
 * taking a boolean.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetGuestssidBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetWifiInfoBean;

public interface IToolVisitorContract {

    interface View extends BaseContract.BaseView {

        void show24WifiInfo(GetWifiInfoBean wifiInfo_24Data);

        void show5WifiInfo(GetWifiInfoBean wifiInfo_5Data);

        void showVisitorData(GetGuestssidBean getGuestssid);

        void showSetOnVisitorData(boolean setVisitorData);

        void showSetOffVisitorData(boolean setVisitorData);

        /**
         * Reports auth as a boolean plus gtwId, unlike ISecondtabContract's showParseAuth, which
         * takes username and pwd.
         */
        void showParseAuth(boolean success, String gtwId);
        
        void showNewSn(String gtwId, String gtwName);

        void showDeviceInfo(String msg);

        void showDevAttachName(GetAttchNameBean devAttachName);

        // 绑定成功后
        void showBindSuccess(String username, String pwd);

        // 绑定失败
        void showBindFail();
    }

    interface Presenter<V> extends BaseContract.BasePresenter<V> {

        void getDeviceInfo(String gatewayMac);

        void getDevAttachName();

        /**
         * Takes username, strUserInfo and deviceId Strings, while the view's showNewSn receives
         * gtwId and gtwName.
         */
        void getNewSn(String username, String strUserInfo, String deviceId);

        void getWifiInfo(String frequto);

        void getVisitorData();

        /**
         * Three Strings, then visitor_isolated as an int, the only argument in this presenter that
         * isn't a String.
         */
        void setVisitorData(String visitor_name, String visitor_pwd, String visitor_encryption, int visitor_isolated);

        /**
         * Takes deviceId alone, unlike the three-String getLocalAuth in ISecondtabContract.
         */
        void getLocalAuth(String deviceId);

        // 校验绑定
        void getbindSearch();
    }
}

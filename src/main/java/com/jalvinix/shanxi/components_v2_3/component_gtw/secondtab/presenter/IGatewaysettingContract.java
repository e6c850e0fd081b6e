/*
 * Declares the view and presenter contract for a settings screen covering name, tool light, Wi-Fi
 * hide status, unbinding, restart and restore. All ten presenter methods return void. The view
 * side has show and set methods that take booleans, Strings or a GtwSystemInfoBean. The setGtwName
 * and getGtwmsgData methods, with their view counterparts, have the same signatures as in
 * IEditGtwNameContract.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwSystemInfoBean;

public interface IGatewaysettingContract {

    interface View extends BaseContract.BaseView {
        void setGtwName(boolean setGtwName);
        void showGatewayName(String gtwName);
        void setOpeGtwName(String gtwName, String msg);
        void showGtwmsgData(GtwSystemInfoBean gtwmsgData);
        void showSetToolLight(boolean toolLightStatus);
        /**
         * Light status arrives here as a String, unlike the boolean passed to showSetToolLight.
         */
        void showToolLightStatus(String toolLightStatus);
        void showWifiChannelCount(int wifiChannelCount);
        /**
         * Hide status has one view method per band, while the presenter's getWifiHideStatus takes
         * a single frequto String.
         */
        void showWifiHide24Status(boolean wifiHide24Status);
        void showWifiHide5Status(boolean wifiHide5Status);
        void showSetGtwUnbind(String gtwId, String unBindMsg);
        void showSetGtwRestart(boolean isSetRestartGtw);
        void showSetGtwRestore(boolean isSetRestore);
    }

    interface Presenter<V> extends BaseContract.BasePresenter<V> {
        void setGtwName(String gtwt_id, String new_gtw_name, String opeGtwName);
        void getGatewayName();
        void getGtwmsgData();
        void setToolLight(String ledSet);
        void getToolLightStatus();
        void getWifiChannelCount();
        void getWifiHideStatus(String frequto);
        /**
         * Four Strings in order: userId, token, gtwId, userAcount. The view's showSetGtwUnbind
         * gets back a gtwId and a message String.
         */
        void setGtwUnbind(String userId, String token, String gtwId, String userAcount);
        /**
         * setGtwRestart and setGtwRestore take no arguments, and their view counterparts each take
         * a single boolean.
         */
        void setGtwRestart();
        void setGtwRestore();
    }
}

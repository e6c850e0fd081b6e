/*
 * Contract for the main device screen. The presenter fetches the gateway list, attached-device
 * bandwidth and names, device details, the local gateway name, bind status and local
 * authentication. The view receives each result through its own callback, some as beans and some
 * as raw JSON strings.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentBean;
import com.jalvinix.shanxi.components.equipments.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwIsBindStatusBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.UserAllGatewayBean;

public interface IEquipmentContract {

    interface View extends BaseContract.BaseView {

        /**
         * The gateway MAC and scan type travel with the status bean, so the view need not keep
         * them itself.
         */
        void showGtwIsBindStatus(GtwIsBindStatusBean gtwIsBindStatusBean, String gtwMac, String scanType);

        void showGatewayList(UserAllGatewayBean gatewayList, String gtwMac);

        void isNoGtwListHaveMac();

        void isYesGtwListHaveMac();

        void showLocalGatewayName(String json);

        void showAttachDeviceBandwidth(EquipmentBean.GetStaTrafficBean getStaTrafficBean);

        void showDeviceInfo(String json);

        void showDevAttachName(GetAttchNameBean getAttchNameBean);

        void showGtwOnline(boolean isOnline);

        void showParseAuth(String user, String password);

        void showBindSuccess(String time, String user);

        void showBindFail();

        /**
         * Redeclared from BaseView, adding no new requirement.
         */
        @Override
        void showSocketTimeOut();

        void showBindLocked();
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getGatewayList(String uid, String token, String pageSize, String current);

        /**
         * Checks a list already fetched; the answer comes through isYesGtwListHaveMac or
         * isNoGtwListHaveMac, not a return value.
         */
        void isGtwListHaveMac(UserAllGatewayBean list);

        void getAttachDeviceBandwidth();

        void getDevAttachName();

        void getLocalGtwName();

        void getDeviceInfo(String mac);

        void getGtwIsBindStatus(String mac);

        void getbindSearch();

        void getLocalAuth(String beizhu, String gtwmac, String localtype );
    }

}

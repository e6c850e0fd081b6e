/*
 * Declares the view and presenter contract for the main gateway tab. It covers listing a user's
 * gateways, checking and binding a gateway, local authentication, online state, attached-device
 * names and bandwidth. Presenter methods return void. The view has separate showBindSuccess,
 * showBindFail and showBindLocked methods, plus showSocketTimeOut.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwIsBindStatusBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.UserAllGatewayBean;

public interface ISecondtabContract {

    interface View extends BaseContract.BaseView {
        // 获取当前网关列表
        void showGatewayList(UserAllGatewayBean gatewayList, String gtwId);

        // 解析网关数据关联账号登录密码
        void showParseAuth(String username, String pwd);

        // 获取关联网关网关名称
        void showLocalGatewayName(String gtwName);

        void showGtwOnline(boolean gtwStatus);

        void showDeviceInfo(String msg);

        void showDevAttachName(GetAttchNameBean devAttachNameList);

        // 获取网关是否绑定
        void showGtwIsBindStatus(GtwIsBindStatusBean gtw_isBind_status, String username, String pwd);

        // 绑定成功后
        void showBindSuccess(String username, String pwd);

        // 绑定失败
        void showBindFail();

        // 网管绑定被占用
        void showBindLocked();

        /**
         * Takes the nested GetStaTrafficBean type from NetworkDevsBean, not NetworkDevsBean
         * itself.
         */
        void showAttachDeviceBandwidth(NetworkDevsBean.GetStaTrafficBean getStaTraffic);

        /**
         * Neither method takes an argument, so the outcome is told only by which of the two is
         * invoked.
         */
        void isYesGtwListHaveMac();
        void isNoGtwListHaveMac();
        void showSocketTimeOut();

    }

    interface Presenter<V> extends BaseContract.BasePresenter<V>{

        // 关联网关
        void getGtwIsBindStatus(String devId);

        // 校验绑定
        void getbindSearch();

        /**
         * Three Strings in order: username, strUserInfo, deviceId. IToolVisitorContract's
         * getLocalAuth takes deviceId alone.
         */
        void getLocalAuth(String username, String strUserInfo, String deviceId);

        void getLocalGtwName();

        /**
         * Takes a gatewayMac String, while the view's showDeviceInfo receives a single String msg.
         */
        void getDeviceInfo(String gatewayMac);

        void getDevAttachName();


        // 获取网关列表
        void getGatewayList(String userId, String service_account, String token, String gtwId);

        void getAttachDeviceBandwidth();

        /**
         * The only presenter method here that takes a bean, the same UserAllGatewayBean type given
         * to showGatewayList.
         */
        void isGtwListHaveMac(UserAllGatewayBean userAllGatewayData);
    }
}

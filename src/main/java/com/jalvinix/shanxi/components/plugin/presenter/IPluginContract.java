/*
 * Defines the contract between the plugin screen's presenter and its view. Each Presenter method
 * starts one server call, and the matching View method receives the result. The presenter passes
 * "1" as the flag on success and the server's message otherwise. reqUnInstall also drives
 * showReqStart and showReqStop, depending on its action argument.
 */
package com.jalvinix.shanxi.components.plugin.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components.plugin.bean.AllFreePluginBean;

public interface IPluginContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getAllPlugins(String mac, String pageNum, String pageSize, String keywords, String from);//请求所有插件

        void getAllUserPlugins(String mac, String userId, String pageNum, String pageSize, String areaId);//请求所属用户的所有插件

        void reqInstall(String mac, String code, String signature, String uid, String sfrom);//安装插件

        void getInstallInfo(String mac, String code, String signature, String uid);//获取安装状态

        void reqUnInstall(String mac, String code, String signature, String uid, String sfrom);//卸载事件

        void getUnInstallInfo(String mac, String code, String signature);//获取卸载状态
    }

    interface View extends BaseContract.BaseView {
        void showAllPlugins(AllFreePluginBean plugins);

        void showAllUserPlugins(AllFreePluginBean userPlugins);

        void showReqInstall(String flag);

        /**
         * code carries the state text from the reply and progress its percent value; when the
         * reply is not a success they arrive as "" and 0.
         */
        void showGetInstallInfo(String flag, String code, double progress);

        void showReqUnInstall(String flag);

        void showUnInstallInfo(String flag);

        void showReqStart(String flag);

        void showReqStop(String flag);
    }
}

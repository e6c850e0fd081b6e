/*
 * Contract for blacklisting devices. The presenter requests device details, sets a device's black
 * status by id, and fetches the blacklist and attached names. The view receives details, the set
 * result and the list as strings, and names as a GetAttchNameBean.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;

public interface IAddBlackContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getDeviceInfo(String id);
        void setDevBlack(String id, int blackStatus);
        void getBlackList();
        void getDevAttachName();
    }

    interface View extends BaseContract.BaseView {
        //显示设备详情
        void showDeviceInfo(String details);
        //设置黑名单
        void showSetDevBlack(String id);
        //显示黑名单列表
        void showBlackList(String list);
        //获取单个设备附属名称
        void showDevAttachName(GetAttchNameBean bean);
    }
}

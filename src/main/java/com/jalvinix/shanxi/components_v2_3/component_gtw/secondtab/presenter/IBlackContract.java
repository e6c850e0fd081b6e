/*
 * Contract for a blacklist screen: the presenter deletes an entry by Mac and type and fetches the
 * list and its devices' attached names. The view gets a boolean, a list string and a bean.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;

public interface IBlackContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void setBlackDevDelete(String Mac, int Type);
        void getBlackList();
        void getBlackDevAttachName();
    }

    interface View extends BaseContract.BaseView {
        //删除设备
        void showBlackDevDelete(boolean result);
        //显示黑名单列表
        void showBlackList(String list);
        //获取黑名单列表设备附属信息
        void showBlackDevAttachName(GetAttchNameBean bean);
    }
}

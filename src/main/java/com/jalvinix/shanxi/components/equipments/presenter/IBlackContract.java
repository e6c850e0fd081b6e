/*
 * Contract for the black list: names of attached devices arrive as a GetAttchNameBean, the list
 * itself as one string, and each deletion as a flag.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components.equipments.bean.GetAttchNameBean;

public interface IBlackContract {

    interface View extends BaseContract.BaseView {

        void showBlackDevAttachName(GetAttchNameBean getAttchNameBean);

        void showBlackList(String blackList);

        void showBlackDevDelete(boolean isSuccess);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getBlackDevAttachName();

        void getBlackList();

        /**
         * The int values of selete are not defined by this contract.
         */
        void setBlackDevDelete(String mac, int selete);
    }

}

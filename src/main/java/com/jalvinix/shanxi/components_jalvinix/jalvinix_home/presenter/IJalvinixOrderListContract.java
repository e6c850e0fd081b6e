/*
 * Declares the order list screen's view and presenter. The presenter asks for an access token and
 * for an order's trace detail by username and orderCenterId, the same arguments
 * JalvinixHomeNetApi.getOrderDetailTraceQuery takes. The view receives a ProgressQueryDetailBean.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.ProgressQueryDetailBean;

public interface IJalvinixOrderListContract {

    interface View extends BaseContract.BaseView {
        void showAccessToen(String accessTokenBean);

        void showOrderDetailTraceQuery(ProgressQueryDetailBean progressQueryDetailBean);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getAccessToken();

        void getOrderDetailTraceQuery(String username, String orderCenterId);

    }
}

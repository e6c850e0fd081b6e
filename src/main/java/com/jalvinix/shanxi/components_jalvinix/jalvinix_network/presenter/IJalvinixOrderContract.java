/*
 * Pairs a view that receives the order result as a raw string with a presenter that posts an
 * order.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IJalvinixOrderContract {
    interface View extends BaseContract.BaseView {
        void showOrderInfo(String orderInfo);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * All twelve arguments are Strings, so callers must keep this exact order; a swapped pair
         * would still compile.
         */
        void postOrderInfo(String username, String name, String idCard, String cityCode, String districtCode, String address,
                           String netMealId, String telNum, String houseArea, String appointmentTime, String timeQuantum, String installFlag);
    }
}

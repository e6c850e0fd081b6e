/*
 * Contract between a reservation screen, which gets the reply as a raw string, and a presenter
 * that posts the booking details.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IJalvinixReserveContract {
    interface View extends BaseContract.BaseView {
        void showReserveInfo(String reserveInfo);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * Ten positional Strings whose order matters: id and username come first, and the
         * appointment time and time slot come last.
         */
        void postReserveInfo(String id, String username, String name, String idCard, String cityCode, String districtCode,
                             String address, String telNum, String appointmentTime, String timeQuantum);
    }
}

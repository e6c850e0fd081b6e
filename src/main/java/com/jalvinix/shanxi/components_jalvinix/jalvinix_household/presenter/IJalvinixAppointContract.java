/*
 * Pairs a view that receives the appointment result as a raw string with a presenter that submits
 * ten appointment fields.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IJalvinixAppointContract {
    interface View extends BaseContract.BaseView {
        void showAppointInfo(String appointInfo);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        /**
         * All ten parameters are Strings, including the codes, the date and the time, so
         * formatting them is left to the caller.
         */
        void postAppointInfo(String userId, String appointUserId, String appointUserName, String appointUserIdcard, String cityCode,
                             String districtCode, String appointUserAddr, String appointUserTel, String applyDate, String applyTime);
    }
}

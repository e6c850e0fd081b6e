/*
 * Declares the renewal screen's view and presenter. An appointment is submitted as a Map<String,
 * String>, matching JalvinixHomeNetApi.postSubmitAppointment, and the view gets the result as a
 * string.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter;

import com.jalvinix.shanxi.base.BaseContract;

import java.util.Map;

public interface IJalvinixRenewalContract {

    interface View extends BaseContract.BaseView {
        void showAccessToen(String accessTokenBean);

        void showPostSubmitAppointment(String str);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getAccessToken();

        void postSubmitAppointment(Map<String, String> mapString);

    }
}

/*
 * Declares the switch machine screen's view and presenter. A request is submitted as a Map<String,
 * String>, matching JalvinixHomeNetApi.postSubmitSwitchmachine, and the view gets the result as a
 * string.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter;

import com.jalvinix.shanxi.base.BaseContract;

import java.util.Map;

public interface IJalvinixSwitchMachineContract {
    interface View extends BaseContract.BaseView {
        void showAccessToen(String accessTokenBean);

        void showPostSubmitSwitchmachine(String str);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getAccessToken();

        void postSubmitSwitchmachine(Map<String, String> mapString);

    }
}

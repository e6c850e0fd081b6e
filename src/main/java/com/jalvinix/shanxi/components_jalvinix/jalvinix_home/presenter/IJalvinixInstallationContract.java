/*
 * Declares the installation screen's view and presenter, with a view show method for each of the
 * three presenter requests. Submissions take a Map<String, Object>, which matches
 * JalvinixHomeNetApi.postSubmitInstallation, and the result reaches the view as a plain string.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.MealInfoBean;

import java.util.Map;

public interface IJalvinixInstallationContract {
    interface View extends BaseContract.BaseView {
        void showAccessToen(String accessTokenBean);

        void showMealInfo(MealInfoBean mealInfoBean);

        void showPostSubmitInstallation(String str);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getAccessToken();

        void getMealInfo(String username);

        void postSubmitInstallation(Map<String, Object> mapString);
    }
}

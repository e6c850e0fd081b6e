/*
 * Declares the view and presenter pair for meal info: the presenter requests it by soft_id, flag
 * and device flag, and the view shows the string.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IJalvinixMealInfoContract {
    interface View extends BaseContract.BaseView{
        void showMealInfo(String mealInfo);
    }
    interface Presenter<T> extends BaseContract.BasePresenter<T>{
        void getMealInfo(String soft_id, String flag, String deviceFlag);

    }

}

/*
 * Declares the view and presenter pair for meal types: the presenter requests them by soft_id
 * alone, and the view shows the result as a string.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IJalvinixMealTypeContract {

    interface View extends BaseContract.BaseView{

        void showMealType(String mealType);
    }
    interface Presenter<T> extends BaseContract.BasePresenter<T>{

        void getMealType(String soft_id);
    }
}

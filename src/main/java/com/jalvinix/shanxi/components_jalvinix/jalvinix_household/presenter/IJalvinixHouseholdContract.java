/*
 * Declares the view and presenter pair for the top information: the presenter requests it by
 * soft_id and flag, and the view shows it as one string.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IJalvinixHouseholdContract {
    interface View extends BaseContract.BaseView{

        void showTopInfo(String topInfo);

    }
    interface Presenter<T> extends BaseContract.BasePresenter<T>{

        void getTopInfo(String soft_id, String flag);
    }
}

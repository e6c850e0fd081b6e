/*
 * Declares the progress query screen's view and presenter. postQueryProgress takes four strings,
 * as JalvinixHomeNetApi.postQueryProgress does in the same positions, but there the last two are
 * named name and telNum rather than inputText and name.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.ProgressQueryListBean;

public interface IJalvinixProgressContract {

    interface View extends BaseContract.BaseView {
        void showAccessToen(String accessTokenBean);

        void showPostQueryProgress(ProgressQueryListBean mProgressQueryListBean);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getAccessToken();

        void postQueryProgress(String username, String orderType, String inputText, String name);

    }
}

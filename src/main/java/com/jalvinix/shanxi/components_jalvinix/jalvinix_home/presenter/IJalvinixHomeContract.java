/*
 * Pairs the home screen's view with its presenter: getAccessToken leads to showAccessToen and
 * getProInf to showProInf. Error callbacks such as showError come from BaseContract.BaseView.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.HomeProinfoBean;

/**
 * 华数首页presenter 和view 的celss
 */
public interface IJalvinixHomeContract {

    interface View extends BaseContract.BaseView {
        void showAccessToen(String accessTokenBean);

        void showProInf(HomeProinfoBean proInf);
    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getAccessToken();

        void getProInf(String username, String templateCode);
    }

}

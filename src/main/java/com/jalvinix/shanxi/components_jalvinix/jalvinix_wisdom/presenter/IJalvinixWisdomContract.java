/*
 * Declares both sides of the wisdom screen's MVP pair: the presenter loads initial data for a user
 * name and posts a map of form values, and the view receives the parsed data or a status string
 * back.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.presenter;

import com.jalvinix.shanxi.base.BaseContract;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.bean.WisdomBean;

import java.util.Map;

/**
 * MVP架构业务逻辑接口类进行集中，
 * 里面包含两层，presenter  和 view
 * 下面写具体的方法集合
 * 集合内部主要就是业务逻辑的结果回调
 */
public interface IJalvinixWisdomContract {

    interface Presenter<T> extends BaseContract.BasePresenter<T> {

        void getWisdomInitData(String userName);

        void postWisdomData(Map<String, String> map);
    }


    interface View extends BaseContract.BaseView {

        void showWisdomInitData(WisdomBean.DataBean dataBean);

        void showPostWisdomData(String status);
    }
}

/*
 * Contract for finding and binding a gateway. The presenter reads local auth from a URL, searches,
 * binds by Mac and queries bind status. The view gets the parsed auth fields, bind outcomes and a
 * GtwIsBindStatusBean.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwIsBindStatusBean;

public interface IAddGatewayContract {
    interface Presenter<T> extends BaseContract.BasePresenter<T> {
        void getLocalAuth(String url);
        void getbindSearch();
        void bindGtw(String Mac);
        void getGtwIsBindStatus(String Mac);
    }

    interface View extends BaseContract.BaseView {
        void showParseAuth(String token,String gtwId,String userId,String sn,String name);
        void showSearchError();
        void showBindGtw(String sn,String id);
        void showBindSuccess(String id,String sn);
        void showBindFail();
        void showBindLocked();
        @Override
        void showSocketTimeOut();
        void showGtwIsBindStatus(GtwIsBindStatusBean bean);
    }
}

/*
 * Declares calls and callbacks for internal tests: each of the eleven Presenter getters has a View
 * method of the same name that takes one String, and the View also redeclares onConnectFalied.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.BaseContract;

public interface IToolInternalTestContract {
    interface View extends BaseContract.BaseView {
        @Override
        void onConnectFalied();

        void getPonStatus(String data);

        void getPoninformReq(String data);

        void getLanParameter(String data);

        void getVoipRegStatus(String data);

        void getWanName(String data);

        void getPPPoeAccount(String data);

        void getWlanIntfInfo(String data);

        void getRegisterGetStat(String data);

        void getCheckHardwareStart(String data);

        void getCheckHardwareResult(String data);

        void getPPPoEDiagReqByWan(String data);

    }

    interface Presenter<T> extends BaseContract.BasePresenter<T> {


        void getPonStatus();

        void getPoninformReq();

        void getLanParameter();

        void getVoipRegStatus();

        void getWanName();

        /**
         * Unlike the other getters, this one and getPPPoEDiagReqByWan need a WAN name argument.
         */
        void getPPPoeAccount(String wanName);

        void getWlanIntfInfo();

        void getRegisterGetStat();

        void getCheckHardwareStart();

        void getCheckHardwareResult();

        void getPPPoEDiagReqByWan(String wanName);

    }
}

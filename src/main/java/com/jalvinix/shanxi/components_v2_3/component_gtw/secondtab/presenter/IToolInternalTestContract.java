/*
 * Declares the view and presenter contract for a step-by-step network access check. Each of the
 * eleven presenter steps has a view method of the same name that takes a String msg. Both sides
 * return void, even though their names start with get. The view also has onConnectFalied, which
 * takes no arguments.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import com.jalvinix.shanxi.components_v2_3.base.BaseContract;

public interface IToolInternalTestContract {

    interface View extends BaseContract.BaseView {
        // 网络接入检测开始
        void getCheckHardwareStart(String msg);
        // 网络接入检测结果
        void getCheckHardwareResult(String msg);
        // 上行链路
        void getWanName(String msg);
        // 下行链路
        void getLanParameter(String msg);
        // 发送注册
        void getPoninformReq(String msg);
        // 接收注册
        void getRegisterGetStat(String msg);
        // 网管WIFI接入
        void getWlanIntfInfo(String msg);
        // 获取PPPoe账号
        void getPPPoeAccount(String msg);
        // 网络连接测试
        void getPPPoEDiagReqByWan(String msg);
        // VOIP注册状态
        void getVoipRegStatus(String msg);
        // 端口连接
        void getPonStatus(String msg);

        /**
         * Takes no arguments, so it carries no step name or message.
         */
        void onConnectFalied();

    }

    interface Presenter<V> extends BaseContract.BasePresenter<V>{

        // 网络接入检测
        void getCheckHardwareStart();
        void getCheckHardwareResult();
        void getWanName();
        void getLanParameter();
        void getPoninformReq();
        void getRegisterGetStat();
        void getWlanIntfInfo();
        /**
         * Only getPPPoeAccount and getPPPoEDiagReqByWan take an argument, a wanName String.
         */
        void getPPPoeAccount(String wanName);
        void getPPPoEDiagReqByWan(String wanName);
        void getVoipRegStatus();
        void getPonStatus();

    }
}

/*
 * Integer event codes, grouped by range: 3001–3003 profile edits, 4001 speed retest, 5001 push
 * alias, 6001 network configuration finished.
 */
package com.jalvinix.shanxi.components_v2_3.event;

public interface EventConstants {
    //修改头像
    int EVENT_CHANGE_POTRAIT = 3001;
    //修改昵称
    int EVENT_CHANGE_NICKNAME = 3003;
    //修改地址
    int EVENT_CHANGE_POSITION = 3002;

    //网速检测重新测试
    int EVENT_RE_TEST_WIFI = 4001;

    //极光推送设置别名
    int EVENT_JPUSH_SET_OR_DELETE_ALIAS = 5001;

    //网络信号轮询或账号列表页面是否需要去配网
    int EVENT_NET_CONFIG_FINISH = 6001;
}

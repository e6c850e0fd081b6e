/*
 * Constant keys and codes shared across the app: string names used as SharedPreferences keys or
 * intent extras, and int values used as push alias sequence numbers, a delay, one-key test result
 * codes and a local port.
 */
package com.jalvinix.shanxi.components_v2_3.data;

/**
 * 设置的常量
 *
 */

public class ConstantSp {

    //当前城市信息   天气预告--》更换城市   历史记录城市的保存
    public static final String SP_CURRENT_LOCATE_CITY = "SP_CURRENT_LOCATE_CITY";//当前定位所在城市

    public static final String SP_USERINFO_CURRENT = "UserInfo";//当前用户的信息
    public static final String SP_KEY_HISTORY_CITY_BEAN_LIST = "cityBeanList";//保存历史搜索的城市列表

    /**
     * getCacheInfo in SharedPreferenceUtils special-cases this key and copies it from the login
     * store into the common store when the common store has no value.
     */
    public static final String SP_LOGIN_USERNAME = "username";         //记录登录时的用户名（手机号）

    public static final String INTENT_KEY_BACK_NOTICE = "notice";       //点击通知栏进入时的参数

    //极光推送
    public static final int JPUSH_SEQUENCE_SETALIAS = 12345;        //极光推送动态设置别名
    public static final int JPUSH_SEQUENCE_DELETE_ALIAS = 123456;       //极光推送删除
    public static final int JPUSH_SEQUENCE_SETALIAS_MAIN = 1234567;     //极光推送设置别名

    public static final int TIME_EDIT_SUCCESS_DELAY_EXIT = 1000;//昵称或者地址修改成功后延迟多久退出到主界面

    public static final int ONE_KEY_TEST_DISCONNECT = 101;//一键检测已断开连接
    public static final int ONE_KEY_TEST_RESULT_BAD = 102;//一键检测网络问题之一键检测问题

    public static final int localPort = 17999;
}

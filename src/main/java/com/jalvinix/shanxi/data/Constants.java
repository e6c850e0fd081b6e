/*
 * Holds the fixed endpoint URLs for the account, version-check and access-token services, plus two
 * small enums. Each account endpoint appends a path to one shared base, so changing that base
 * moves all of them. When these URLs are sent through AppModule's client, its host override can
 * still redirect them at runtime.
 */
package com.jalvinix.shanxi.data;

/**
 * 全局常量
 */
public class Constants {

    //账号服务
    private static final String USER_HOST = "http://api.homegateway.example:9001/api/user/";
    //登录
    public static final String USER_LOGIN = USER_HOST + "login";
    //注册
    public static final String USER_REGISTER = USER_HOST + "register";
    //获取短信验证码
    public static final String USER_VERIFYCODE = USER_HOST + "verifyCode";
    //重置密码
    public static final String USER_RESET = USER_HOST + "reset";
    //修改用户信息
    public static final String USER_UPDATE = USER_HOST + "update";
    //查询用户信息
    public static final String USER_QUERY = USER_HOST + "query";
    //上传头像
    public static final String USER_HEADPORTRAIT = USER_HOST + "headPortrait";
    //版本更新
    public static final String VERSION_UPDATE = "http://apk-server.example:6001/common/android/version";
    //华数首页accessToken
    public static final String jalvinixAccessTokenUrl = "http://api.operator.example:9001/api/hsh/accessToken";

    /**
     * 头部控件位置
     */
    public enum Position {
        LEFT, CENTER, RIGHT
    }

    /**
     * 加载页状态
     */
    public enum INITINDEX {
        LOADING, ERROR, FINISH
    }
}

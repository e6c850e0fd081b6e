package com.jalvinix.shanxi.components.plugin.service;

import com.jalvinix.shanxi.components.plugin.bean.AllFreePluginBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 插件中心请求方法
 */

public interface PluginService {

    /**
     * 所有可安装插件列表
     */
    @Headers({
            "Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"
    })
    @GET("http://api.gateway-cloud.example:9001/api/plugin/center/list")
    Observable<AllFreePluginBean> getAllPlugins(
            @Query("mac") String mac,
            @Query("username") String username,
            @Query("currPage") String currPage,
            @Query("pageSize") String pageSize,
            @Query("keyword") String keyword
    );

    /**
     * 所有已安装服务列表
     */
    @Headers({
            "Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"
    })
    @GET("http://api.gateway-cloud.example:9001/api/plugin/user/list")
    Observable<AllFreePluginBean> getAllUserPlugins(
            @Query("mac") String mac,
            @Query("username") String username,
            @Query("offset") String offset,
            @Query("limit") String limit,
            @Query("areaIds") String areaIds
    );

    /**
     * 安装请求
     */
    @Headers({
            "Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"
    })
    @POST("http://api.gateway-cloud.example:9001/api/plugin/user/install")
    Observable<ResponseBody> reqInstall(
            @Body RequestBody array
    );
    /**
     * 安装信息
     */
    @Headers({
            "Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"
    })
    @GET("http://api.gateway-cloud.example:9001/api/plugin/user/install/info")
    Observable<ResponseBody> getInstallInfo(
            @Query("mac") String mac,
            @Query("username") String username,
            @Query("sn") String sn,
            @Query("code") String code
    );

    /**
     * 卸载请求
     */
    @Headers({
            "Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"
    })
    @POST("http://api.gateway-cloud.example:9001/api/plugin/user/uninstall")
    Observable<ResponseBody> reqUnInstall(
            @Body RequestBody array
    );
    /**
     * 卸载信息
     */
    @Headers({
            "Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"
    })
    @GET("http://api.gateway-cloud.example:9001/api/plugin/info")
    Observable<ResponseBody> getUnInstallInfo(
            @Query("mac") String mac,
            @Query("username") String username,
            @Query("code") String code
    );

}

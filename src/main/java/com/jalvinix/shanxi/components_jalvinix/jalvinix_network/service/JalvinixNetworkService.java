/*
 * Declares the Retrofit endpoints used by JalvinixNetworkApi. Each GET method takes its full
 * target through @Url and adds named query parameters. postOrderInfo is bound to a fixed absolute
 * URL and takes a prepared RequestBody. All six methods send the same Authorization and
 * Content-Type headers and return the response body unconverted inside an RxJava Observable.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface JalvinixNetworkService {
    /*获取套餐信息*/
    @GET
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getComboInfo(@Url String url, @Query("username") String username);

    /*获取设备信息*/
    @GET
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getTerminalInfo(@Url String url, @Query("username") String username,
                                             @Query("deviceType") String deviceType,
                                             @Query("offset") String offset,
                                             @Query("limit") String limit);

    /*获取智能导航头部信息*/
    @GET
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getHelpInfo(@Url String url, @Query("username") String username,
                                         @Query("type") String type);

    /*获取智能导航上网指南信息*/
    @GET
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getNetworkInfo(@Url String url, @Query("username") String username);

    /*获取首页弹一弹*/
    @GET
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getTopInfo(@Url String url, @Query("username") String username,
                                        @Query("page") String page);

    /*提交套餐信息*/
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"})
    @POST("http://api.vendor.example:9001/api/hsh/networkPage/saveAppointmentInfo")
    Observable<ResponseBody> postOrderInfo(@Body RequestBody params);
}

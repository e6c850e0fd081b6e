/*
 * Declares the home module's HTTP endpoints for Retrofit, which builds the implementation in
 * JalvinixHomeNetApi. Each method takes the full request address through @Url instead of a
 * relative path. Each also carries the same fixed Authorization and Content-Type headers through
 * @Headers. GET methods send their arguments as @Query parameters, which Retrofit leaves out when
 * a value is null, and POST methods send a RequestBody the caller has already built. Every method
 * returns Observable<ResponseBody>, so callers read and parse the raw body themselves, and the
 * request runs only when subscribed.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface JalvinixHomeService {
    /**
     * 获取AccessToken
     */
    @Headers({
            "Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"
    })
    @GET
    Observable<ResponseBody> getAccessToken(@Url String url);

    /**
     * 订单查询
     *
     * @param username  账号名称
     * @param orderType 查询类型
     * @param name      安装单号所对应的用户名 或 手机号
     * @param telNum    手机号
     */
    @Headers({
            "Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"
    })
    @GET
    Observable<ResponseBody> postQueryProgress(@Url String url,
                                               @Query("username") String username,
                                               @Query("orderType") String orderType,
                                               @Query("name") String name,
                                               @Query("telNum") String telNum);

    /**
     * 提交宽带安装申请
     */
    @Headers({
            "Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"
    })
    @POST
    Observable<ResponseBody> postSubmitInstallation(@Url String url, @Body RequestBody body);

    /**
     * 提交换机申请
     */
    @Headers({
            "Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"
    })
    @POST
    Observable<ResponseBody> postSubmitSwitchmachine(@Url String url, @Body RequestBody body);

    /**
     * 提交预约申请（测试）
     */
    @Headers({
            "Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"
    })
    @POST
    Observable<ResponseBody> postSubmitAppointmentTest(@Url String url, @Body RequestBody body);

    /**
     * 提交预约申请
     */
    @Headers({
            "Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"
    })
    @POST
    Observable<ResponseBody> postSubmitAppointment(@Url String url, @Body RequestBody body);

    /**
     * 根据华数账号查询套餐信息
     */
    @Headers({
            "Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"
    })
    @GET
    Observable<ResponseBody> getMealInfo(@Url String url, @Query("username") String username);

    /**
     * 据华数账号获取商品信息
     *
     * @param username 你的用户名
     * @param page     模版编码
     */
    @Headers({
            "Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"})
    @GET
    Observable<ResponseBody> getProInf(@Url String url, @Query("username") String username, @Query("page") String page);


    /**
     * 订单查询-订单详情查询接口
     *
     * @param username      账号名称
     * @param orderCenterId 订单中心的订单号
     */
    @Headers({
            "Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"
    })
    @GET
    Observable<ResponseBody> getOrderDetailTraceQuery(@Url String url,
                                                      @Query("username") String username,
                                                      @Query("orderCenterId") String orderCenterId);

}

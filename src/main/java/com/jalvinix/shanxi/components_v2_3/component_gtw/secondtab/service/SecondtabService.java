/*
 * Declares the Retrofit endpoints for reading and changing gateway state, each returning an RxJava
 * 1 Observable, so nothing is sent until a subscriber arrives. Most methods take the full target
 * address through @Url and a RequestBody built by the caller, so both the server path and the JSON
 * payload are decided outside this interface. A few methods instead fix an absolute address in the
 * annotation. Every method attaches the same static Authorization and Content-Type headers. Raw
 * ResponseBody results leave parsing to the caller, while the two bean-typed methods depend on a
 * converter registered on the Retrofit instance.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.SpeedUrlBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.UserAllGatewayBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit generates the implementation through Retrofit.create. An RxJava 1 call adapter must be
 * registered on that Retrofit instance, because none of these methods returns a plain Call and
 * creating a method's adapter would otherwise fail. Each subscription to a returned Observable
 * performs its own HTTP request.
 */
public interface SecondtabService {
    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getGtwmsgData(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getCPUInfo(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getRamInfo(@Url String url, @Body RequestBody requestBody);

    /**
     * ResponseBody wraps an open response stream. A subscriber must read it fully or close it, or
     * the underlying connection is not released back to OkHttp's pool.
     */
    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getCheckHardwareResult(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getCheckHardwareStart(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getLanParameter(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getPonStatus(@Url String url, @Body RequestBody requestBody);

    /**
     * Because the Observable is cold, adding retry or subscribing again sends this POST again. The
     * same holds for every set and delete method here, since their signatures are identical to the
     * reads.
     */
    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> setGtwRestart(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> setGtwRestore(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getDevConnectType(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getWlanIntfInfo(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getDeviceInfo(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> setDeviceName(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getToolLightStatus(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> setToolLight(@Url String url, @Body RequestBody requestBody);

    @GET
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getTest(@Url String url);

    @GET("http://203.0.113.10:7003/api/netgw/user/snInfo")
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getNewSn(@Query("username") String username, @Query("gatewayId") String gatewayId);

    /**
     * The return type is a bean rather than ResponseBody, so the registered converter parses the
     * body. A non-2xx status reaches onError as HttpException without conversion, and a body the
     * converter cannot parse also ends in onError.
     */
    @GET("http://api.homegw.example:2001/api/network/router/binddevlist")
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<UserAllGatewayBean> getNetgwUserList(@Query("username") String username);

    /**
     * For the raw ResponseBody methods, non-2xx responses also reach onError as HttpException, so
     * a subscriber needs an error callback to see server rejections. With RxJava 1, subscribing
     * without one turns an error into OnErrorNotImplementedException.
     */
    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> setVisitorData(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getVisitorData(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> setWifiInfo(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getGatewayName(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getWifiInfo(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getWifiHideStatus(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> setWifiHideStatus(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getBandwidthData(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> setBandwidthData(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getSignalData(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> setSignalData(@Url String url, @Body RequestBody requestBody);

    /**
     * Each call emits at most one item. It either delivers one onNext carrying the body followed
     * by onCompleted, or a single onError.
     */
    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getSpeedResult(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getToolTimeData(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> setToolTimeData(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getPoninformReq(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getPPPoEDiagReqByWan(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getSpeedReq(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getRegisterGetStat(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getPPPoeAccount(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getVoipRegStatus(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getWanName(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getWifiChannelCount(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getDevAttachName(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getAttachDeviceBandwidth(@Url String url, @Body RequestBody requestBody);

    /**
     * Which thread performs the request depends on how the call adapter factory was created and on
     * any subscribeOn the caller applies; nothing in this interface fixes it.
     */
    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getAllTrafficData(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getHistoryTrafficData(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getAttchParentalCtrl(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getBindParMode(@Url String url, @Body RequestBody requestBody);

    /**
     * Unsubscribing before the response arrives cancels the underlying OkHttp call. A request that
     * changes state may or may not have reached the server by the time the subscriber stops
     * listening.
     */
    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> bindParMode(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getParModeDetail(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getBlackList(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> deleteParMode(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> setMode(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getParModeList(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> setDevBlack(@Url String url, @Body RequestBody requestBody);

    @POST
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> setBlackDevDelete(@Url String url, @Body RequestBody requestBody);

    /**
     * From here on the address is fixed in the annotation and the only argument is the body. These
     * calls ignore the base URL's host and port entirely, so moving them to another server means
     * editing these annotations, not the url strings that callers pass.
     */
    @POST("http://api.homegw.example:9001/api/set/ontName")
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> setOpeGtwName(@Body RequestBody requestBody);

    @POST("http://api.homegw.example:9001/api/detect/netgateway")
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getGtwIsBindStatus(@Body RequestBody requestBody);

    @POST("http://api.homegw.example:9001/api/netgw/user/bind")
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> bindGtw(@Body RequestBody requestBody);

    @POST("http://api.homegw.example:9001/api/netgw/user/unbind")
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> setGtwUnbind(@Body RequestBody requestBody);

    /**
     * As with getNetgwUserList, the registered converter parses the body into a bean. For a 204 or
     * 205 response Retrofit produces a null body, and RxJava 1 passes that null to onNext, so a
     * subscriber must handle a null SpeedUrlBean.
     */
    @POST("http://api.homegw.example:9001/api/get/downloadInfo")
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<SpeedUrlBean> getSpeedUrl(@Body RequestBody requestBody);

}

/*
 * Declares a Retrofit API in which each method builds an RxJava 1 Observable whose subscription
 * issues an HTTP POST with a caller-built okhttp RequestBody. Every method carries the same fixed
 * Authorization header and a Content-Type of JSON in UTF-8. Three methods, getSpeedUrl,
 * setOpeGtwName and setGtwUnbind, hold a fixed absolute address in @POST, and all others receive
 * the address per call through a @Url parameter. Only getSpeedUrl converts its reply into a typed
 * bean, SpeedUrlBean; every other method hands back the raw ResponseBody for the caller to parse.
 */
package com.jalvinix.shanxi.components.tools.service;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.SpeedUrlBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface ToolsService {

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST("http://api.gateway-service.example:9001/api/get/downloadInfo")
    Observable<SpeedUrlBean> getSpeedUrl(@Body RequestBody requestBody);


    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getToolTimeData(@Url String url, @Body RequestBody requestBody);


    /**
     * The raw ResponseBody reaches the subscriber unparsed; it must be read and closed there,
     * since closing it is what releases the connection.
     */
    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getVisitorData(@Url String url, @Body RequestBody requestBody);


    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getGtwmsgData(@Url String url, @Body RequestBody requestBody);

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST("http://api.gateway-service.example:9001/api/set/ontName")
    Observable<ResponseBody> setOpeGtwName(@Body RequestBody requestBody);

    /**
     * Takes the same kind of body as setOpeGtwName, but its address comes from the caller, so the
     * two can target different servers.
     */
    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setGtwName(@Url String url, @Body RequestBody requestBody);

    /**
     * Like getSpeedUrl, the absolute address here bypasses the base URL.
     */
    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST("http://api.gateway-service.example:9001/api/netgw/user/unbind")
    Observable<ResponseBody> setGtwUnbind(@Body RequestBody requestBody);


    /**
     * These header values are constants written into each annotation, so changing them means
     * editing every method.
     */
    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getGatewayName(@Url String url, @Body RequestBody requestBody);

    /**
     * Pairs such as getToolLightStatus and setToolLight share one signature; the request differs
     * only by the url and body supplied, so passing the wrong url still compiles.
     */
    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getToolLightStatus(@Url String url, @Body RequestBody requestBody);


    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setToolLight(@Url String url, @Body RequestBody requestBody);



    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setGtwRestore(@Url String url, @Body RequestBody requestBody);

    /**
     * Each subscription sends a new POST, so resubscribing, for example through retry, repeats
     * this request.
     */
    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setGtwRestart(@Url String url, @Body RequestBody requestBody);

    /**
     * A 2xx reply emits one ResponseBody and then completes; any other status ends in onError with
     * an HttpException and emits nothing.
     */
    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getPPPoeAccount(@Url String url, @Body RequestBody requestBody);

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getWanName(@Url String url, @Body RequestBody requestBody);

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getWlanIntfInfo(@Url String url, @Body RequestBody requestBody);

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getWifiInfo(@Url String url, @Body RequestBody requestBody);

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getPonStatus(@Url String url, @Body RequestBody requestBody);

    /**
     * No scheduler is named here; which thread runs the request depends on how the call adapter
     * was set up and on the caller's subscribeOn.
     */
    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getSpeedReq(@Url String url, @Body RequestBody requestBody);



    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getPPPoEDiagReqByWan(@Url String url, @Body RequestBody requestBody);


    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getPoninformReq(@Url String url, @Body RequestBody requestBody);


    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getRegisterGetStat(@Url String url, @Body RequestBody requestBody);



    /**
     * Unsubscribing before the reply arrives cancels the underlying OkHttp call.
     */
    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getWifiChannelCount(@Url String url, @Body RequestBody requestBody);

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getWpsQy(@Url String url, @Body RequestBody requestBody);


    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getVoipRegStatus(@Url String url, @Body RequestBody requestBody);

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getRamInfo(@Url String url, @Body RequestBody requestBody);

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setWpsOff(@Url String url, @Body RequestBody requestBody);

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setWpsOn(@Url String url, @Body RequestBody requestBody);

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getLanParameter(@Url String url, @Body RequestBody requestBody);

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getCheckHardwareStart(@Url String url, @Body RequestBody requestBody);

    /**
     * Returning ResponseBody means no compile-time check of the reply format; a change in its
     * shape surfaces only where the caller parses it.
     */
    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getCheckHardwareResult(@Url String url, @Body RequestBody requestBody);

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setWifiHideStatus(@Url String url, @Body RequestBody requestBody);

    /**
     * Retrofit passes an okhttp RequestBody through without a converter, so the caller must
     * already have serialized the JSON payload.
     */
    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setWifiInfo(@Url String url, @Body RequestBody requestBody);


    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getWifiHideStatus(@Url String url, @Body RequestBody requestBody);

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setVisitorData(@Url String url, @Body RequestBody requestBody);

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getCPUInfo(@Url String url, @Body RequestBody requestBody);

    /**
     * A ResponseBody can be consumed only once; a caller needing the text twice must keep the
     * string it read.
     */
    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getAllTrafficData(@Url String url, @Body RequestBody requestBody);

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getHistoryTrafficData(@Url String url, @Body RequestBody requestBody);


    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setToolTimeData(@Url String url, @Body RequestBody requestBody);


    /**
     * Calling the method alone sends nothing; the request starts only when the returned Observable
     * is subscribed.
     */
    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getSpeedResult(@Url String url, @Body RequestBody requestBody);

    @Headers({"Authorization:appKey=\"APP_KEY_PLACEHOLDER\",token=\"TOKEN_PLACEHOLDER\"","Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setWifiStatus(@Url String url, @Body RequestBody requestBody);


}

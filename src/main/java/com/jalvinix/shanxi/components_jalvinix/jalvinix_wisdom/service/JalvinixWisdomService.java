/*
 * Declares the two Retrofit endpoints used by JalvinixWisdomNetApi. Each takes its full URL at
 * call time through @Url and sends fixed Authorization and JSON content-type headers. The GET adds
 * the user name as a username query parameter, and the POST sends a prebuilt body.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.service;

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
 * Describe：智家服务的网络请求接口
 */

public interface JalvinixWisdomService
{

    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"})
    @GET
    Observable<ResponseBody> getWisdomInitData(@Url String url,@Query("username") String userName);

    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> postWisdomData(@Url String url, @Body RequestBody paramsMap);


}

/*
 * Declares the Retrofit endpoints that JalvinixHouseholdApi calls, each returning an RxJava
 * Observable of the raw response body. Every method carries the same fixed Authorization header
 * and a JSON content type. GET methods send their arguments as query parameters. The two POST
 * methods take a RequestBody that the caller has already built and encrypted.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface JalvinixHouseholdService {


    @GET
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getTopInfo(@Url String url, @Query("username") String username, @Query("page") String page);


    /**
     * The address is also supplied by argument; offset and limit arrive as strings and are sent
     * unchanged.
     */
    @GET
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getDeviceInfo(@Url String url, @Query("username") String username, @Query("deviceType") String deviceType, @Query("offset") String offset, @Query("limit") String limit);


    /**
     * An absolute address in the annotation replaces the Retrofit base URL for this call.
     */
    @POST("http://api.household.example:9001/api/hsh/smartPage/saveOrderInfo")
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> postAppointInfo(@Body RequestBody body);


    /**
     * Sends only the username as a query parameter to an absolute address.
     */
    @GET("http://api.household.example:9001/api/hsh/smartPage/getMealType")
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getMealType(@Query("username") String username);


    @GET("http://api.household.example:9001/api/hsh/smartPage/getMealInfo")
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> getMealInfo(@Query("username") String username, @Query("typeId") String typeId, @Query("deviceFlag") String deviceFlag);


    /**
     * Takes the same encrypted body format as postAppointInfo but sends it to a different
     * endpoint.
     */
    @POST("http://api.household.example:9001/api/hsh/smartPage/saveOrderInfoToSx")
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"",
            "Content-Type:application/json;charset=utf-8"})
    Observable<ResponseBody> postReserveInfo(@Body RequestBody body);


}

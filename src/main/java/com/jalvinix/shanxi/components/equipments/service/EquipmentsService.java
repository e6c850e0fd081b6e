/*
 * Declares the Retrofit calls for checking and binding a home gateway, listing a user's gateways,
 * and reading or changing attached devices, the blacklist, parental mode, signal and bandwidth
 * settings. Each of the 23 methods returns an RxJava Observable, so no request is sent until
 * something subscribes. Three calls carry a fixed absolute address in their annotation. The other
 * twenty are POSTs whose whole address is supplied at call time through @Url, so the caller picks
 * the host and path for each gateway. Every method sends the same Authorization and JSON
 * Content-Type headers. Only the gateway list is converted into a typed bean; all other calls hand
 * back the raw ResponseBody for the caller to parse.
 */
package com.jalvinix.shanxi.components.equipments.service;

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

public interface EquipmentsService {
    //判断网关是否绑定
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST("http://api.homegateway.example:9001/api/detect/netgateway")
    Observable<ResponseBody> getGtwIsBindStatus(@Body RequestBody body);
    //绑定网关
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST("http://api.homegateway.example:9001/api/netgw/user/bind")
    Observable<ResponseBody> bindGtw(@Body RequestBody body);
    //获取用户绑定的网关列表
    @GET("http://api.homegateway.example:9001/api/netgw/user/list")
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    Observable<UserAllGatewayBean> getNetgwUserList(@Query("username") String username,
                                                    @Query("offset") String offset,
                                                    @Query("limit") String limit);
    //获取设备信息
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getDeviceInfo(@Url String url,@Body RequestBody body);
    //获取设备已连接类型
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getDevConnectType(@Url String url,@Body RequestBody body);
    //获取设备连接Wifi Channel数
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getWifiChannelCount(@Url String url,@Body RequestBody body);
    //获取网关带宽
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getBandwidthData(@Url String url,@Body RequestBody body);
    //获取连接设备带宽
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getAttachDeviceBandwidth(@Url String url,@Body RequestBody body);
    //获取设备连接信号
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getSignalData(@Url String url,@Body RequestBody body);
    //获取设备连接名称
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getDevAttachName(@Url String url,@Body RequestBody body);
    //获取设备黑名单
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getBlackList(@Url String url,@Body RequestBody body);

    //修改设备名称
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setDeviceName(@Url String url,@Body RequestBody body);
    //设备加入黑名单
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setDevBlack(@Url String url,@Body RequestBody body);
    //设备加速
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setDevSpeedUp(@Url String url,@Body RequestBody body);

    //删除黑名单设备
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setBlackDevDelete(@Url String url,@Body RequestBody body);
    //获取可绑定家长模式设备列表
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getBindParMode(@Url String url,@Body RequestBody body);
    //获取家长模式列表
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getParModeList(@Url String url,@Body RequestBody body);
    //获取家长模式详情
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> getParModeDetail(@Url String url,@Body RequestBody body);
    //绑定家长模式
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> bindParMode(@Url String url,@Body RequestBody body);
    //删除家长模式
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> deleteParMode(@Url String url,@Body RequestBody body);
    //设置设备连接信号
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setSignalData(@Url String url,@Body RequestBody body);
    //修改家长模式
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setMode(@Url String url,@Body RequestBody body);
    //设置网关带宽
    @Headers({"Authorization:appKey=\"YOUR_APP_KEY\",token=\"YOUR_TOKEN\"", "Content-Type:application/json;charset=utf-8"})
    @POST
    Observable<ResponseBody> setBandwidthData(@Url String url,@Body RequestBody body);

}

/*
 * Builds a Retrofit client for the wisdom-home service and exposes two RxJava calls. One fetches
 * configuration for a user name; the other encrypts order fields and posts them. Both calls pass a
 * full URL, so the base URL set in the constructor does not decide their host or port. Results
 * come back as raw response bodies for the caller to parse.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.service;

import android.util.Base64;

import com.jalvinix.shanxi.http.EncryptUtils.ThreeDESUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class JalvinixWisdomNetApi
{
    private   JalvinixWisdomService        service;

    public static JalvinixWisdomNetApi instance=null;

    /**
     * Creates the shared instance on the first call only; later calls return that instance and
     * ignore their client argument.
     */
    public static JalvinixWisdomNetApi getInstance(OkHttpClient okHttpClient) {
        if (instance==null)
            instance = new JalvinixWisdomNetApi(okHttpClient);
        return instance;
    }

    public JalvinixWisdomNetApi(OkHttpClient okHttpClient) {
        Retrofit retrofit = new Retrofit
                .Builder()
                .baseUrl("http://api.wisdom.example:9080/app/homegateway/operation/v1.0/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        // The service proxy is built once here and reused by both request methods.
        service = retrofit.create(JalvinixWisdomService.class);
    }

    public Observable<ResponseBody> getWisdomInitData(String userName)          //初始化获取智家配置信息
    {
        return service.getWisdomInitData("http://api.wisdom.example:9001/api/hsh/service/getServiceInfo",userName);
    }
    public Observable<ResponseBody> postWisdomData(Map<String,String> mapParams)          //加密参数后提交订单
    {
        JSONObject jsonObject = new JSONObject(mapParams);
        // Serialises the fields to JSON, encrypts the bytes with ThreeDESUtil.encryptMode, then
        // Base64-encodes them with flag 2 (NO_WRAP) so the text has no line breaks.
        String paramsString = Base64.encodeToString(ThreeDESUtil.encryptMode(jsonObject.toString().getBytes()),2);

        // The server receives a single-key JSON object whose "P" value is the encoded cipher text,
        // built with json-lib.
        Map<String ,Object> paramsMap = new HashMap<>();
        paramsMap.put("P", paramsString);
        net.sf.json.JSONObject requestParams = net.sf.json.JSONObject.fromObject(paramsMap);

        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                        requestParams.toString());
        return service.postWisdomData("http://api.wisdom.example:9001/api/hsh/service/submitOrder",requestBody);
    }
}

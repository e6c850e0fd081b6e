/*
 * Wraps the Retrofit service for the home module and turns caller arguments into requests that
 * return Observable<ResponseBody>. Query methods forward their strings as query parameters. Submit
 * methods serialise the caller's map to JSON, encrypt it, Base64 encode it and send it as field P
 * of a JSON body. Nothing is sent until the returned Observable is subscribed.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.service;

import android.util.Base64;

import com.jalvinix.shanxi.data.Constants;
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

public class JalvinixHomeNetApi {

    /**
     * Filled on the first getInstance call; the public constructor can still create further,
     * separate instances.
     */
    public static JalvinixHomeNetApi instance;
    private JalvinixHomeService service;

    /**
     * The RxJava adapter lets service methods return Observables. Every method returns
     * ResponseBody, which Retrofit handles with its built-in converter, so the Gson converter is
     * not applied to responses.
     */
    public JalvinixHomeNetApi(OkHttpClient okHttpClient) {
        Retrofit retrofit = new Retrofit.Builder().
                baseUrl("http://api.operator.example:9080/app/homegateway/operation/v1.0/").
                addCallAdapterFactory(RxJavaCallAdapterFactory.create()).
                addConverterFactory(GsonConverterFactory.create()).
                client(okHttpClient).
                build();
        service = retrofit.create(JalvinixHomeService.class);
    }

    /**
     * Returns the instance created by the first call; any okHttpClient passed on later calls is
     * ignored.
     */
    public static JalvinixHomeNetApi getInstance(OkHttpClient okHttpClient) {
        if (instance == null) {
            instance = new JalvinixHomeNetApi(okHttpClient);
        }
        return instance;
    }

    /**
     * 华数首页获取accessToken
     */
    public Observable<ResponseBody> getAccessToken() {
        // The address comes from Constants.jalvinixAccessTokenUrl. An absolute @Url replaces the
        // base URL, and a relative one resolves against it.
        return service.getAccessToken(Constants.jalvinixAccessTokenUrl);
    }

    /**
     * 订单查询
     *
     * @param username  用户名
     * @param orderType 查询类型
     * @param name      用户订单号 或者手机号
     * @param telNum    用户手机号
     */
    public Observable<ResponseBody> postQueryProgress(String username, String orderType, String name, String telNum) {
        // Despite the post prefix, this is sent as a GET with all four values as query parameters.
        return service.postQueryProgress("http://api.operator.example:9001/api/hsh/broadband/orderListQuery?", username, orderType, name, telNum);
    }


    /**
     * 提交宽带安装申请
     */
    public Observable<ResponseBody> postSubmitInstallation(Map<String, Object> mapString) {

        // Envelope example: the map {"a":"1"} becomes the JSON text {"a":"1"}. Its bytes go
        // through ThreeDESUtil.encryptMode and are Base64 encoded, and the request body is
        // {"P":"<encoded text>"}.
        Map<String, Object> requestString = new HashMap<>();
        JSONObject jsonRequsst = new JSONObject(mapString);
        //加密请求参数
        byte[] byteValue = ThreeDESUtil.encryptMode(jsonRequsst.toString().getBytes());
        // NO_WRAP keeps newline characters out of the encoded value.
        String P = Base64.encodeToString(byteValue, Base64.NO_WRAP);
        requestString.put("P", P);
        // The outer map, which holds only the key P, is serialised with net.sf.json rather than
        // org.json.
        net.sf.json.JSONObject jsonRequsstLoin = net.sf.json.JSONObject.fromObject(requestString);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonRequsstLoin.toString());
        return service.postSubmitInstallation("http://api.operator.example:9001/api/hsh/broadband/submitOrder", requestBody);
    }


    /**
     * 提交换机申请
     */
    public Observable<ResponseBody> postSubmitSwitchmachine(Map<String, String> mapString) {

        // Uses the same envelope as postSubmitInstallation and posts to the same address; only the
        // caller's map contents differ between the two requests.
        Map<String, Object> requestString = new HashMap<>();
        JSONObject jsonRequsst = new JSONObject(mapString);
        //加密请求参数
        byte[] byteValue = ThreeDESUtil.encryptMode(jsonRequsst.toString().getBytes());
        String P = Base64.encodeToString(byteValue, Base64.NO_WRAP);
        requestString.put("P", P);
        net.sf.json.JSONObject jsonRequsstLoin = net.sf.json.JSONObject.fromObject(requestString);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonRequsstLoin.toString());
        return service.postSubmitSwitchmachine("http://api.operator.example:9001/api/hsh/broadband/submitOrder", requestBody);
    }

    /**
     * 提交预约申请
     */
    public Observable<ResponseBody> postSubmitAppointment(Map<String, String> mapString) {

        Map<String, Object> requestString = new HashMap<>();
        JSONObject jsonRequsst = new JSONObject(mapString);
        //加密请求参数
        byte[] byteValue = ThreeDESUtil.encryptMode(jsonRequsst.toString().getBytes());
        String P = Base64.encodeToString(byteValue, Base64.NO_WRAP);
        requestString.put("P", P);
        net.sf.json.JSONObject jsonRequsstLoin = net.sf.json.JSONObject.fromObject(requestString);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonRequsstLoin.toString());
        return service.postSubmitAppointment("http://api.operator.example:9001/api/hsh/broadband/submitOrder", requestBody);
    }

    /**
     * 宽带装维选择套餐
     */
    public Observable<ResponseBody> getMealInfo(String username) {
        return service.getMealInfo("http://api.operator.example:9001/api/hsh/broadband/getMealInfo", username);
    }


    /**
     * 华数首页商品信息获取
     */
    public Observable<ResponseBody> getProInf(String username, String page) {
        // The page argument is sent as the page query parameter; the presenter passes its
        // templateCode here.
        return service.getProInf("http://api.operator.example:9001/api/hsh/appPage/getProInf", username, page);
    }


    /**
     * 华数订单进度详情查询
     */
    public Observable<ResponseBody> getOrderDetailTraceQuery(String username, String orderCenterId) {
        return service.getOrderDetailTraceQuery("http://api.operator.example:9001/api/hsh/broadband/orderDetailTraceQuery", username, orderCenterId);
    }
}

/*
 * Wraps a Retrofit service: the constructor builds Retrofit on the given OkHttpClient, and each
 * public method forwards its arguments to JalvinixNetworkService. The GET calls send plain query
 * values, while postOrderInfo packs its fields into JSON, encrypts and Base64-encodes them, and
 * posts a one-field wrapper. Callers get the raw ResponseBody as an Observable, and the request
 * runs only when they subscribe.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.service;

import android.util.Base64;

import com.jalvinix.shanxi.http.EncryptUtils.ThreeDESUtil;
import com.jalvinix.shanxi.utils.LogUtils;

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

public class JalvinixNetworkApi {
    /**
     * Filled by getInstance; because it is public, other code can also read or replace it.
     */
    public static JalvinixNetworkApi instance;
    private JalvinixNetworkService service;

    public JalvinixNetworkApi(OkHttpClient client) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.vendor.example:9080/app/homegateway/operation/v1.0/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        service = retrofit.create(JalvinixNetworkService.class);
    }

    public static JalvinixNetworkApi getInstance(OkHttpClient client) {
        // Only the first call builds an instance; later calls return it and ignore their client
        // argument.
        if (instance == null) {
            instance = new JalvinixNetworkApi(client);
        }
        return instance;
    }

    /**
     * 获取套餐信息（未加密）
     */
    public Observable<ResponseBody> getComboInfo(String userName) {
        // Retrofit sends a request with an absolute @Url to that URL, so the constructor's base
        // URL does not apply here or in the other shown methods.
        return service.getComboInfo("http://api.vendor.example:9001/api/hsh/networkPage/getMealInfo", userName);
    }

    /**
     * 获取设备信息（未加密）
     */
    public Observable<ResponseBody> getTerminalInfo(String userName, String deviceType, String offset, String limit) {
        return service.getTerminalInfo("http://api.vendor.example:9001/api/hsh/smartPage/getDeviceInfo", userName, deviceType, offset, limit);
    }

    /**
     * 获取智能导航头部信息
     */
    public Observable<ResponseBody> getHelpInfo(String userName, String type) {
        return service.getHelpInfo("http://api.vendor.example:9001/api/hsh/area/getHeadInfo", userName, type);
    }

    /**
     * 获取智能导航上网指南
     */
    public Observable<ResponseBody> getNetworkInfo(String userName) {
        return service.getNetworkInfo("http://api.vendor.example:9001/api/hsh/network/getTips", userName);
    }


    /**
     * 弹一弹
     */
    public Observable<ResponseBody> getTopInfo(String userName, String page) {
        return service.getTopInfo("http://api.vendor.example:9001/api/hsh/appPage/getProInf", userName, page);
    }

    /**
     * 提交预约套餐信息（加密）
     */
    public Observable<ResponseBody> postOrderInfo(String userName, String name, String idCard, String cityCode, String districtCode, String address, String netMealId, String telNum, String houseArea, String appointmentTime, String timeQuantum, String installFlag) {
        // Twelve fields go under fixed keys, with userName stored as "username"; HashMap has no
        // fixed order, so key order in the JSON text may vary.
        Map<String, Object> parameter = new HashMap<String, Object>();
        parameter.put("username", userName);
        parameter.put("name", name);
        parameter.put("idCard", idCard);
        parameter.put("cityCode", cityCode);
        parameter.put("districtCode", districtCode);
        parameter.put("address", address);
        parameter.put("netMealId", netMealId);
        parameter.put("telNum", telNum);
        parameter.put("houseArea", houseArea);
        parameter.put("appointmentTime", appointmentTime);
        parameter.put("timeQuantum", timeQuantum);
        parameter.put("installFlag", installFlag);
        JSONObject object = new JSONObject(parameter);
        // The JSON is turned into bytes with the default charset, passed to
        // ThreeDESUtil.encryptMode, and Base64-encoded with NO_WRAP, so no line breaks enter the
        // JSON string.
        String encryptJson = Base64.encodeToString(ThreeDESUtil.encryptMode(object.toString().getBytes()), Base64.NO_WRAP);
        Map<String, Object> parameter1 = new HashMap<String, Object>();
        // Only this wrapper is sent, for example {"P":"<base64 text>"}.
        parameter1.put("P", encryptJson);
        JSONObject object1 = new JSONObject(parameter1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object1.toString());
        return service.postOrderInfo(body);
    }

    /**
     * Does the same encryption and "P" wrapping as postOrderInfo, but returns the wrapper JSON as
     * a string and first logs the unencrypted map through LogUtils.e.
     */
    private static String getEncryptJson(Map<String, Object> parameter) {
        LogUtils.e("parameter=======" + parameter);
        JSONObject object = new JSONObject(parameter);
        String encryptJson = android.util.Base64.encodeToString(ThreeDESUtil.encryptMode(object.toString().getBytes()), android.util.Base64.NO_WRAP);
        Map<String, String> map = new HashMap<String, String>();
        map.put("P", encryptJson);
        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();
    }
}

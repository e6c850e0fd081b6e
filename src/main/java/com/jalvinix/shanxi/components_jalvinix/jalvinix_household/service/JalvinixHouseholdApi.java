/*
 * Builds a Retrofit client for the household endpoints and wraps them in methods that return
 * RxJava Observables of raw response bodies. GET wrappers pass their arguments straight to
 * JalvinixHouseholdService, and some supply a full address that overrides the base URL. Both
 * booking posts follow the same path: the form fields go into a JSON object, its text is run
 * through ThreeDESUtil.encryptMode and Base64-encoded, and the result becomes the only field "P"
 * of the JSON body. Callers share one instance from getInstance, which is built with the first
 * OkHttpClient passed in.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.service;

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

public class JalvinixHouseholdApi {

    /**
     * Shared instance, created lazily by getInstance and reused on every later call.
     */
    public static JalvinixHouseholdApi instance;
    private JalvinixHouseholdService service;

    /**
     * Retrofit resolves relative paths against the base URL, so it must end with a slash. The
     * RxJava adapter makes service methods return Observables. Every method here returns a raw
     * ResponseBody, so the Gson converter does not parse any response.
     */
    public JalvinixHouseholdApi(OkHttpClient client) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.household.example:9080/app/homegateway/operation/v1.0/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        service = retrofit.create(JalvinixHouseholdService.class);
    }


    /**
     * Only the first call's client is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static JalvinixHouseholdApi getInstance(OkHttpClient client) {
        if (instance == null) {
            instance = new JalvinixHouseholdApi(client);
        }
        return instance;
    }


    public Observable<ResponseBody> getTopInfo(String username, String page) {

        // The absolute address passed through @Url replaces the base URL, so this request goes to
        // a different port. The fragment passes "network" as the page.
        return service.getTopInfo("http://api.household.example:9001/api/hsh/appPage/getProInf", username, page);
    }


    public Observable<ResponseBody> getDeviceInfo(String username, String deviceType) {

        // Offset and limit are fixed at "1" and "100", so callers cannot page through results.
        return service.getDeviceInfo("http://api.household.example:9001/api/hsh/smartPage/getDeviceInfo", username, deviceType, "1", "100");
    }


    public Observable<ResponseBody> postAppointInfo(String id, String username, String name, String idCard,
                                                    String cityCode, String districtCode, String address, String telNum, String appointmentTime, String timeQuantum) {

        // HashMap does not keep insertion order, so the order of keys in the JSON text is not
        // defined.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("id", id);
        parameter.put("username", username);
        parameter.put("name", name);
        parameter.put("idCard", idCard);
        parameter.put("cityCode", cityCode);
        parameter.put("districtCode", districtCode);
        parameter.put("address", address);
        parameter.put("telNum", telNum);
        parameter.put("appointmentTime", appointmentTime);
        parameter.put("timeQuantum", timeQuantum);
        JSONObject jsonObject = new JSONObject(parameter);


        // The JSON text is turned into bytes in the platform default charset, encrypted, and
        // Base64-encoded with NO_WRAP. NO_WRAP keeps line breaks out of the string placed in the
        // JSON body.
        String encrypt = Base64.encodeToString(ThreeDESUtil.encryptMode(jsonObject.toString().getBytes()), Base64.NO_WRAP);

        //放进新的JSON对象里
        Map<String, Object> jsonP = new HashMap<>();
        // The server receives only {"P": <encoded text>}, and no field is readable in plain form.
        jsonP.put("P", encrypt);
        JSONObject SendJson = new JSONObject(jsonP);
        // The body's media type gives the Content-Type that OkHttp sends with this post.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), SendJson.toString());
        return service.postAppointInfo(body);
    }


    public Observable<ResponseBody> getMealType(String username) {
        return service.getMealType(username);
    }


    public Observable<ResponseBody> getMealInfo(String username, String typeId, String deviceFlag) {
        return service.getMealInfo(username, typeId, deviceFlag);
    }


    /**
     * Builds the same encrypted "P" envelope from the same ten fields as postAppointInfo, but
     * posts it to the saveOrderInfoToSx endpoint.
     */
    public Observable<ResponseBody> postReserveInfo(String id, String username, String name, String idCard,
                                                    String cityCode, String districtCode, String address, String telNum, String appointmentTime, String timeQuantum) {

        Map<String, Object> parameter = new HashMap<>();
        parameter.put("id", id);
        parameter.put("username", username);
        parameter.put("name", name);
        parameter.put("idCard", idCard);
        parameter.put("cityCode", cityCode);
        parameter.put("districtCode", districtCode);
        parameter.put("address", address);
        parameter.put("telNum", telNum);
        parameter.put("appointmentTime", appointmentTime);
        parameter.put("timeQuantum", timeQuantum);
        JSONObject jsonObject = new JSONObject(parameter);


        String encrypt = Base64.encodeToString(ThreeDESUtil.encryptMode(jsonObject.toString().getBytes()), Base64.NO_WRAP);

        //放进新的JSON对象里
        Map<String, Object> jsonP = new HashMap<>();
        jsonP.put("P", encrypt);
        JSONObject SendJson = new JSONObject(jsonP);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), SendJson.toString());
        return service.postReserveInfo(body);
    }

    /**
     * 3DES加密
     */
    private static String getEncryptJson(Map<String, Object> parameter) {
        LogUtils.e("parameter=======" + parameter);
        // Builds the same envelope as the post methods, but returns its JSON text instead of a
        // RequestBody.
        JSONObject jsonObject = new JSONObject(parameter);
        String encrypt = Base64.encodeToString(ThreeDESUtil.encryptMode(jsonObject.toString().getBytes()), Base64.NO_WRAP);
        //放进新的JSON对象里
        Map<String, String> jsonP = new HashMap<>();
        jsonP.put("P", encrypt);
        JSONObject SendJson = new JSONObject(jsonP);
        return SendJson.toString();
    }

}

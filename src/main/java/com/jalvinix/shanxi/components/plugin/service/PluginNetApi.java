/*
 * Wraps the Retrofit-generated PluginService so callers get RxJava Observables for listing,
 * installing and uninstalling plugins. The list and info calls pass their arguments straight
 * through as query parameters. Install and uninstall instead build a JSON object from their
 * arguments, encrypt and Base64-encode it, and post it wrapped in a single field P. One shared
 * instance is kept in a static field, and it keeps the OkHttpClient from the first getInstance
 * call.
 */
package com.jalvinix.shanxi.components.plugin.service;

import android.util.Base64;

import com.jalvinix.shanxi.components.plugin.bean.AllFreePluginBean;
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

/**
 * 插件中心http请求类
 */
public class PluginNetApi {

    /**
     * Set lazily by getInstance and null until the first call.
     */
    public static PluginNetApi instance;
    private PluginService service;

    public PluginNetApi(OkHttpClient client) {

        // PluginService gives each endpoint an absolute URL, which Retrofit uses in place of this
        // base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.gateway-cloud.example:9080/app/homegateway/operation/v1.0/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//用于适配rx，使返回值能够以Observable的形式返回
                .addConverterFactory(GsonConverterFactory.create()) //用于自动将Json格式数据转换为对应的java对象
                .client(client)
                .build();
        service = retrofit.create(PluginService.class);

    }

    //单例
    public static PluginNetApi getInstance(OkHttpClient client) {
        // Only the first call's client is used; later calls return the existing instance and
        // ignore their argument.
        if (instance == null) {
            instance = new PluginNetApi(client);
        }
        return instance;
    }

    /**
     * 所有可安装插件列表
     */

    public Observable<AllFreePluginBean> getAllPlugins(
            String mac,
            String username,
            String currPage,
            String pageSize,
            String keyword
    ) {
        return service.getAllPlugins(mac, username, currPage, pageSize, keyword);
    }


    /**
     * 所有已安装服务列表
     */
    public Observable<AllFreePluginBean> getAllUserPlugins(
            String mac,
            String username,
            String offset,
            String limit,
            String areaIds) {
        return service.getAllUserPlugins(mac, username, offset, limit, areaIds);
    }

    /**
     * 安装请求
     */
    public Observable<ResponseBody> reqInstall(
            String mac,
            String username,
            String sn,
            String version,
            String code) {
        // Built from a HashMap, so the key order in the JSON text is unspecified.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("username", username);
        parameter.put("mac", mac);
        parameter.put("sn", sn);
        parameter.put("version", version);
        parameter.put("code", code);
        JSONObject jsonObject = new JSONObject(parameter);

        // The JSON text is passed through ThreeDESUtil.encryptMode and then Base64-encoded with
        // NO_WRAP, so the result has no line breaks and fits in one JSON string value.
        String encryptedData = android.util.Base64.encodeToString(ThreeDESUtil.encryptMode(jsonObject.toString().getBytes()), Base64.NO_WRAP);
        Map<String, Object> map = new HashMap<>();
        // The server receives only the envelope {"P": encoded text}, never the plain fields.
        map.put("P", encryptedData);

        JSONObject array = new JSONObject(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                array.toString());
        return service.reqInstall(body);
    }

    /**
     * 安装信息
     */
    public Observable<ResponseBody> getInstallInfo(
            String mac,
            String username,
            String sn,
            String code
    ) {
        return service.getInstallInfo(mac, username, sn, code);
    }

    /**
     * 卸载请求
     */
    public Observable<ResponseBody> reqUnInstall(
            String mac,
            String username,
            String sn,
            String code,
            String action
    ) {
        // Same envelope as reqInstall, but the payload carries action in place of version.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("username", username);
        parameter.put("mac", mac);
        parameter.put("sn", sn);
        parameter.put("action", action);
        parameter.put("code", code);
        JSONObject jsonObject = new JSONObject(parameter);

        String encryptedData = android.util.Base64.encodeToString(ThreeDESUtil.encryptMode(jsonObject.toString().getBytes()), Base64.NO_WRAP);
        Map<String, Object> map = new HashMap<>();
        map.put("P", encryptedData);

        JSONObject array = new JSONObject(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                array.toString());
        return service.reqUnInstall(body);
    }

    /**
     * 卸载信息
     */
    public Observable<ResponseBody> getUnInstallInfo(
            String mac,
            String username,
            String code
    ) {
        // Like getInstallInfo, this sends its values unencrypted as query parameters, unlike
        // reqUnInstall.
        return service.getUnInstallInfo(mac, username, code);
    }

}

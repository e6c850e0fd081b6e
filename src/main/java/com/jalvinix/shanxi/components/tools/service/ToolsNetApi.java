/*
 * Builds JSON command requests for a home gateway and for a cloud operations service, and returns
 * each as an RxJava Observable from a Retrofit-generated ToolsService. Most methods fill a map
 * with a CmdType and a fixed SequenceId, pass it through EquipmentsNetApi.getGatewatData,
 * serialize the result with net.sf.json, and post it to the address that SocketUtils.getBaseUrl
 * reads through the shared SharedPreferenceUtils field. Three methods (setGtwUnbind,
 * setOpeGtwName, getSpeedUrl) skip that wrapper and that address and build org.json bodies
 * instead; two of them are 3DES-encrypted by getEncryptJson. The single instance comes from
 * getInstance. Retrofit's RxJava adapter sends a call only when its Observable is subscribed, so
 * building a request does no network work by itself.
 */
package com.jalvinix.shanxi.components.tools.service;

import android.util.Base64;

import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.SpeedUrlBean;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.http.EncryptUtils.ThreeDESUtil;
import com.jalvinix.shanxi.utils.LogUtils;
import com.jalvinix.shanxi.utils.SocketUtils;

import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;

public class ToolsNetApi {

    /**
     * Holds the shared instance that getInstance creates lazily; it is public and not final, so
     * code elsewhere can read or replace it directly.
     */
    public static ToolsNetApi instance;
    /**
     * The Retrofit proxy that every public method ends in; it is assigned once, in the
     * constructor.
     */
    private ToolsService service;
    /**
     * Passed to SocketUtils.getBaseUrl on every gateway call, so the gateway address is looked up
     * per request rather than fixed when this object is built.
     */
    private SharedPreferenceUtils sp = new SharedPreferenceUtils();

    /**
     * Builds the Retrofit client over the caller's OkHttpClient, so that client's interceptors and
     * timeouts apply to every request made here. Gson parses typed responses such as SpeedUrlBean,
     * and the RxJava adapter turns each call into an Observable.
     */
    public ToolsNetApi(OkHttpClient okHttpClient) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.gateway-ops.example:9080/app/homegateway/operation/v1.0/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        service = retrofit.create(ToolsService.class);
    }

    /**
     * Only the first call builds the instance. Later calls return it and ignore their OkHttpClient
     * argument, so the client in use is whichever one was passed first.
     */
    public static ToolsNetApi getInstance(OkHttpClient okHttpClient) {
        if (instance == null) {
            instance = new ToolsNetApi(okHttpClient);
        }
        return instance;
    }

    /**
     * Sends SET_LED_STATUS with the status string as given. No value check happens here, so the
     * gateway alone decides what it accepts.
     */
    public Observable<ResponseBody> setToolLight(String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_LED_STATUS");
        map.put("LEDStatus", status);
        // Every gateway request in this class sends this same SequenceId literal, however many
        // requests are in flight.
        map.put("SequenceId", "0x00000001");
        // The raw command map goes through EquipmentsNetApi.getGatewatData, and only the map it
        // returns is serialized, so whatever that method adds or wraps ends up in the body.
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        // net.sf.json turns the map into a JSON object while keeping value types: strings become
        // JSON strings, and ints (as in setVisitorData) become JSON numbers.
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        // The text is sent as UTF-8 JSON. Each gateway method repeats this same three-step build
        // before choosing its service call.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        // The gateway address is passed as the first argument, read from preferences at the moment
        // this method runs.
        return service.setToolLight(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Read counterpart of setToolLight; it sends only CmdType and SequenceId.
     */
    public Observable<ResponseBody> getToolLightStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_LED_STATUS");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getToolLightStatus(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Sends GET_HG_SYSTEM_INFO with no further fields to the current gateway address.
     */
    public Observable<ResponseBody> getGtwmsgData() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_HG_SYSTEM_INFO");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getGtwmsgData(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * CPU query. getRamInfo is the matching memory query and has the same shape.
     */
    public Observable<ResponseBody> getCPUInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "QUERY_CPU_INFO");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getCPUInfo(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Sends HG_COMMAND_REBOOT. No confirmation step happens in this method, so any confirmation
     * has to take place before the returned Observable is subscribed.
     */
    public Observable<ResponseBody> setGtwRestart() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "HG_COMMAND_REBOOT");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.setGtwRestart(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Sends HG_LOCAL_RECOVERY with no extra parameters. Like the reboot call, it goes out as soon
     * as the returned Observable is subscribed.
     */
    public Observable<ResponseBody> setGtwRestore() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "HG_LOCAL_RECOVERY");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.setGtwRestore(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Cloud call: the four values go into a plain map, getEncryptJson encrypts it, and the result
     * is posted without the gateway address. The body is {"P": "<Base64 text>"} rather than
     * readable fields. The parameter order (mac, sn, username, operType) differs from the order
     * the map is filled, which has no effect because JSON objects are unordered.
     */
    public Observable<ResponseBody> setGtwUnbind(String mac,String sn,String username,String operType) {
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        map.put("sn", sn);
        map.put("mac", mac);
        map.put("operType", operType);
        // The returned string is already complete JSON text, so it becomes the body directly with
        // no second serialization.
        String encryptBase64Str = getEncryptJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), encryptBase64Str);
        return service.setGtwUnbind(body);
    }

    // 3DES-encrypts the JSON, Base64-encodes it and wraps it as {"P": ...}
    private static String getEncryptJson(Map<String, Object> parameter) {
        LogUtils.e("parameter=======" + parameter);
        // org.json builds the object from the map, and it is this plain JSON text, not the map
        // itself, that gets encrypted.
        org.json.JSONObject jsonObject = new org.json.JSONObject(parameter);
        // getBytes() uses the platform default charset. The encrypted bytes are Base64-encoded
        // with NO_WRAP, so the result has no line breaks and fits in a single JSON string value.
        // For example, a map holding only "mac" becomes {"mac":"..."} before encryption.
        String encryptBase64Str = Base64.encodeToString(ThreeDESUtil.encryptMode(jsonObject.toString().getBytes()), Base64.NO_WRAP);
        Map<String, String> map = new HashMap<>();
        map.put("P", encryptBase64Str);
        // The outer object has exactly one key, P, so the receiving side sees only the ciphertext.
        org.json.JSONObject requstJo = new org.json.JSONObject(map);
        return requstJo.toString();
    }

    /**
     * Sends GET_WLAN_INTF_INFO, the same command as getWlanIntfInfo, but through a separate
     * service method. Any difference between the two lies in how ToolsService declares them.
     */
    public Observable<ResponseBody> getWifiChannelCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_WLAN_INTF_INFO");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getWifiChannelCount(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * The ssid argument is sent under the key SSIDIndex, with no conversion.
     */
    public Observable<ResponseBody> getWifiHideStatus(String ssid) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_WIFI_HIDE");
        map.put("SSIDIndex", ssid);
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getWifiHideStatus(SocketUtils.getBaseUrl(sp), body);
    }


    /**
     * 获取网关名称
     */
    public Observable<ResponseBody> getGatewayName() {
        // Sends GET_ONT_NAME with no extra fields. setGtwName is the local writer of this value
        // and setOpeGtwName the cloud one.
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_ONT_NAME");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getGatewayName(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Sends the new name under the key Name unchanged, leaving any length or character limits to
     * the gateway.
     */
    public Observable<ResponseBody> setGtwName(String gatewayName) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_ONT_NAME");
        map.put("Name", gatewayName);
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.setGtwName(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 云端接口 修改网关名称
     */
    public Observable<ResponseBody> setOpeGtwName(String gatewayName,String username,String  mac) {
        // Unlike setGtwUnbind, this cloud body is plain JSON (ontName, username, mac) with no
        // encryption and no getGatewatData wrapper, and it is posted without the gateway address.
        // Renaming on both the gateway and the cloud therefore takes two separate calls:
        // setGtwName and this one.
        Map<String, Object> map = new HashMap<>();

        map.put("ontName", gatewayName);
        map.put("username", username);
        map.put("mac", mac);
        org.json.JSONObject requstJo = new org.json.JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),requstJo.toString());
        return service.setOpeGtwName(body);
    }

    /**
     * Fetches settings for the SSID selected by SSIDIndex; setWifiInfo writes the same kind of
     * settings back.
     */
    public Observable<ResponseBody> getWifiInfo(String ssid) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_WIFI_INFO");
        map.put("SSIDIndex", ssid);
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getWifiInfo(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Enables or disables the SSID selected by the index in splite. Status must be exactly "ON" or
     * "OFF" (case-sensitive); any other value leaves CmdType out of the request entirely. A null
     * status throws NullPointerException before anything is sent.
     */
    public Observable<ResponseBody> setWifiStatus(String splite, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("SSIDIndex", splite);
        map.put("SequenceId", "0x00000001");
        // Example: status "ON" gives CmdType SET_WLAN_SSID_ENABLE, while "on" matches neither
        // branch.
        if (status.equals("ON")) {
            map.put("CmdType", "SET_WLAN_SSID_ENABLE");
        } else if (status.equals("OFF")) {
            map.put("CmdType", "SET_WLAN_SSID_DISABLE");
        }
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.setWifiStatus(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Sends every Wi-Fi field in one SET_WIFI_INFO request, with no partial-update path. The
     * request always carries all seven values, each under its own key: splite as SSIDIndex, power
     * as PowerLevel, and the rest as named.
     */
    public Observable<ResponseBody> setWifiInfo(String splite, String ssid, String encrypt, String pwd, String power, String channel, String enable) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_WIFI_INFO");
        map.put("SSIDIndex", splite);
        map.put("ENCRYPT", encrypt);
        map.put("SSID", ssid);
        map.put("PWD", pwd);
        map.put("PowerLevel", power);
        map.put("Channel", channel);
        map.put("Enable", enable);
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.setWifiInfo(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Sends GET_GUEST_SSID with no extra fields; setVisitorData writes the same guest settings.
     */
    public Observable<ResponseBody> getVisitorData() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_GUEST_SSID");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getVisitorData(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Duration is an int and goes out as a JSON number, while PWD, SSID and Enable stay strings.
     * Each m-prefixed argument maps to the key without the prefix.
     */
    public Observable<ResponseBody> setVisitorData(String mEnable, String mPwd, String mSsid, int mDurtion) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_GUEST_SSID");
        map.put("SequenceId", "0x00000001");
        map.put("PWD", mPwd);
        map.put("Duration", mDurtion);
        map.put("SSID", mSsid);
        map.put("Enable", mEnable);
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.setVisitorData(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Reads the Wi-Fi timer. setToolTimeData writes StartTime, EndTime and Enable, passing the
     * time strings in whatever format the caller supplies.
     */
    public Observable<ResponseBody> getToolTimeData() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_HG_WIFI_TIMER");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getToolTimeData(SocketUtils.getBaseUrl(sp), body);
    }

    public Observable<ResponseBody> setToolTimeData(String start, String end, String enable) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_HG_WIFI_TIMER");
        map.put("StartTime", start);
        map.put("EndTime", end);
        map.put("Enable", enable);
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.setToolTimeData(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Starts an HTTP speed test on the gateway. With testMode "downloadMode" it sends WANName,
     * testURL, reportURL and downloadURL; with "serverMode" it sends the same minus downloadURL.
     * Any other mode sends only CmdType, testMode, Source and SequenceId, and a null testMode
     * throws NullPointerException.
     */
    public Observable<ResponseBody> getSpeedReq(String WANName, String http1, String http2, String download, String testMode) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "HTTP_SPEED_TEST_OVER_TESTSERVER");
        if (testMode.equals("downloadMode")) {
            map.put("WANName", WANName);
            map.put("testURL", http1);
            map.put("reportURL", http2);
            map.put("downloadURL", download);
        } else if (testMode.equals("serverMode")) {
            map.put("WANName", WANName);
            map.put("testURL", http1);
            map.put("reportURL", http2);
        }
        map.put("testMode", testMode);
        // Source is fixed to "Platform" for every speed test started here, whatever the mode.
        map.put("Source", "Platform");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getSpeedReq(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Asks for the state of a test started by getSpeedReq. Nothing here links the two requests, so
     * callers decide when and how often to poll.
     */
    public Observable<ResponseBody> getSpeedResult() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "QUERY_SPEEDTEST_STAT_OVER_TESTSERVER");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getSpeedResult(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Sends GET_PON_TRAFFIC with no range; getHistoryTrafficData is the variant that takes a
     * range.
     */
    public Observable<ResponseBody> getAllTrafficData() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_PON_TRAFFIC");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getAllTrafficData(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * start goes out as Start and hour as Num, both as JSON numbers. For example, start 0 and hour
     * 24 produce "Start":0,"Num":24.
     */
    public Observable<ResponseBody> getHistoryTrafficData(int start, int hour) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_PON_HISTORY_TRAFFIC");
        map.put("Start", start);
        map.put("Num", hour);
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getHistoryTrafficData(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * The first parameter, despite being named toString, is sent as SSIDIndex, and status goes out
     * unchanged as HideSSID. getWifiHideStatus reads the same setting.
     */
    public Observable<ResponseBody> setWifiHideStatus(String toString, String status) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_WIFI_HIDE");
        map.put("SSIDIndex", toString);
        map.put("HideSSID", status);
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.setWifiHideStatus(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Sends QUERY_WAN_NUM with no other fields, to the same gateway address as the other commands.
     */
    public Observable<ResponseBody> getWanName() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "QUERY_WAN_NUM");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getWanName(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Cloud call keyed only by mac and encrypted the same way as setGtwUnbind. Unlike the others,
     * it returns a typed SpeedUrlBean, which the Gson converter builds from the response.
     */
    public Observable<SpeedUrlBean> getSpeedUrl(String mac) {
        Map<String, Object> map = new HashMap<>();
        map.put("mac", mac);
        String encryptBase64Str = getEncryptJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), encryptBase64Str);
        return service.getSpeedUrl(body);
    }

    public Observable<ResponseBody> getRamInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "QUERY_MEM_INFO");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getRamInfo(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Starts a hardware check. getCheckHardwareResult then asks for its status with
     * CHECK_HARDWARE_STATUS in a separate request that the caller must sequence.
     */
    public Observable<ResponseBody> getCheckHardwareStart() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "CHECK_HARDWARE_START");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getCheckHardwareStart(SocketUtils.getBaseUrl(sp), body);
    }

    public Observable<ResponseBody> getCheckHardwareResult() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "CHECK_HARDWARE_STATUS");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getCheckHardwareResult(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Sends GET_PONINFORM_REQ with no extra fields.
     */
    public Observable<ResponseBody> getPoninformReq() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_PONINFORM_REQ");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getPoninformReq(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取注册状态信息
     */
    public Observable<ResponseBody> getPonStatus() {
        // Sends GET_PON_STATUS. getRegisterGetStat below uses a different command,
        // REGISTER_GETSTAT, in a separate request.
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_PON_STATUS");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getPonStatus(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取网关注册信息
     */
    public Observable<ResponseBody> getRegisterGetStat() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "REGISTER_GETSTAT");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getRegisterGetStat(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Pppoe 诊断
     */
    public Observable<ResponseBody> getPPPoEDiagReqByWan(String wanName) {
        // wanName is sent as WANName. getPPPoeAccount uses the same key for its account query.
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "PPPOE_DIAG_REQ_BY_WAN");
        map.put("WANName", wanName);
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getPPPoEDiagReqByWan(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取 pppoe账号密码
     */
    public Observable<ResponseBody> getPPPoeAccount(String wanName) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_PPPOE_ACCOUNT");
        map.put("WANName", wanName);
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getPPPoeAccount(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取LAN侧信息
     */
    public Observable<ResponseBody> getLanParameter() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_LAN_PARAMETER");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getLanParameter(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取VOIP状态
     */
    public Observable<ResponseBody> getVoipRegStatus() {
        // Sends GET_VOIP_REG_STATUS with only CmdType and SequenceId.
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_VOIP_REG_STATUS");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getVoipRegStatus(SocketUtils.getBaseUrl(sp), body);
    }

    public Observable<ResponseBody> getWlanIntfInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_WLAN_INTF_INFO");
        map.put("SequenceId", "0x00000001");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getWlanIntfInfo(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * WPS_QY is hard-wired to SSID "1", as are WPS_ON and WPS_OFF below, so these three methods
     * only ever address that SSID.
     */
    public Observable<ResponseBody> getWpsQy() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "WPS_QY");
        map.put("SequenceId", "0x00000001");
        map.put("SSID", "1");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.getWpsQy(SocketUtils.getBaseUrl(sp), body);
    }

    public Observable<ResponseBody> setWpsOn() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "WPS_ON");
        map.put("SequenceId", "0x00000001");
        map.put("SSID", "1");
        // Timeout goes out as the string "120", not as a number, unlike the ints in
        // setVisitorData.
        map.put("Timeout", "120");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.setWpsOn(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Turns WPS off on SSID "1"; like WPS_ON, it takes no arguments.
     */
    public Observable<ResponseBody> setWpsOff() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "WPS_OFF");
        map.put("SequenceId", "0x00000001");
        map.put("SSID", "1");
        Map<String, Object> parameter = EquipmentsNetApi.getGatewatData(map);
        JSONObject jsonObject = JSONObject.fromObject(parameter);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        return service.setWpsOff(SocketUtils.getBaseUrl(sp), body);
    }
}

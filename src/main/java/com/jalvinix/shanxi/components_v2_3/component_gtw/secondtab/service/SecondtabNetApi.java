/*
 * Builds the app's gateway management requests on one Retrofit service and returns each as an
 * RxJava Observable for the caller to subscribe to. Most methods put a CmdType and command fields
 * into a parameter map. getGatewatData wraps that map in a fixed envelope that names the target
 * gateway under Identify, and the result is serialized with net.sf.json and posted to an address
 * computed by SocketUtils.getBaseUrl from the shared preferences. A smaller group (binding,
 * unbinding, renaming, bind status, speed-test URL, gateway list, new SN) calls the service
 * without that address; most of this group sends a single P field holding a
 * ThreeDESUtil-encrypted, Base64-encoded JSON string. getGatewatData reads and writes the cached
 * gateway selection in SharedPreferenceUtils, so building one request can change which gateway
 * later requests name.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service;

import android.content.Context;
import android.util.Base64;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.SpeedUrlBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.UserAllGatewayBean;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.http.EncryptUtils.ThreeDESUtil;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.SocketUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

public class SecondtabNetApi {
    /**
     * Holds the instance created by getInstance; the field is public and non-final, so code
     * elsewhere can read it or replace it.
     */
    public  static SecondtabNetApi instance;
    private SecondtabService service;
    /**
     * Shared by every instance and by the static getGatewatData. It supplies the cached gateway
     * fields and is passed to SocketUtils.getBaseUrl when each gateway command's address is
     * chosen.
     */
    private static SharedPreferenceUtils sp=SharedPreferenceUtils.getInstance();
    /**
     * Wires Retrofit to the given OkHttpClient, so that client's settings apply to every call. The
     * RxJava adapter lets service methods return Observables. The Gson converter turns typed
     * replies such as UserAllGatewayBean and SpeedUrlBean into objects.
     */
    public SecondtabNetApi(OkHttpClient httpClient) {
        // This fixed base URL serves the methods that pass no address. Gateway commands also pass
        // an address from SocketUtils.getBaseUrl as their first service argument.
        Retrofit build = new Retrofit.Builder()
                .baseUrl("http://api.gateway-platform.example:9080/app/homegateway/operation/v1.0/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
         // Retrofit generates the SecondtabService implementation from its interface; every
         // request method below delegates to this one object.
         service = build.create(SecondtabService.class);
    }

    /**
     * Creates the instance on the first call only. Later calls return the same object, and their
     * httpClient argument has no effect, so the first caller's client stays in use while the
     * static field is set.
     */
    public static SecondtabNetApi getInstance(OkHttpClient httpClient)  {
        if (instance == null) {
             instance = new SecondtabNetApi(httpClient);
        }
        return instance;
    }

    /**
     * 网关切换获取网关列表中的网关
     */

    public Observable<UserAllGatewayBean> getNetgwUserList(String mUserName, String offset, String limit) {
        // Passes the user name to the service. Gson turns the reply into UserAllGatewayBean, the
        // same type that getGatewatData reads from the allGatewaysList preference entry.
        return service.getNetgwUserList(mUserName);
    }

    /**
     * 设备详情
     */
    public Observable<ResponseBody> getDeviceInfo(String mac) {
        // Gateway commands share one pattern: the command map becomes the Parameter entry of the
        // getGatewatData envelope, net.sf.json serializes the envelope, and the string is posted
        // as a UTF-8 JSON body.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_LAN_NET_INFO_EX");
        List<String> macList = new ArrayList<>();
        // The value "0" sends an empty MAC array; any other value sends a one-element array, e.g.
        // "AA:BB:CC:DD:EE:FF" becomes ["AA:BB:CC:DD:EE:FF"]. mac must not be null, because equals
        // is called on it.
        if (!mac.equals("0")) {
            macList.add(mac);
        }
        paramsMap.put("MAC", macList);
        // Every gateway command in this class sends this same SequenceId string.
        paramsMap.put("SequenceId", "0x00000001");
        // Returns null instead of an envelope when no gateway list with code "0001" is cached;
        // otherwise the command map is nested under Parameter.
        Map<String, Object> map = getGatewatData(paramsMap);
        // net.sf.json walks the nested maps and lists, so Parameter becomes a JSON object and each
        // MAC list becomes a JSON array.
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        // OkHttp encodes the string with the charset named in the media type, so non-ASCII values
        // such as SSIDs or device names go out as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        // SocketUtils.getBaseUrl runs each time a request is built, so the address reflects the
        // preferences at that moment, including anything getGatewatData just saved.
        return service.getDeviceInfo(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 设备备注名称获取
     */
    public Observable<ResponseBody> getDevAttachName() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_ATTCH_NAME");
        List<String> macList = new ArrayList<>();
        // Sends an empty MAC array, unlike getDeviceInfo, which can name one device.
        paramsMap.put("MAC", macList);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.getDevAttachName(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 设备带宽获取
     */
    public Observable<ResponseBody> getAttachDeviceBandwidth() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_STA_TRAFFIC");
        List<String> macList = new ArrayList<>();
        paramsMap.put("MAC", macList);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getAttachDeviceBandwidth(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 查询网关绑定状态
     */
    public Observable<ResponseBody> getGtwIsBindStatus(String mac) {
        Map<String, Object> map=new HashMap<>();
        map.put("mac", mac);
        // org.json builds the inner object {"mac": ...}, and only this object is encrypted.
        org.json.JSONObject obj = new org.json.JSONObject(map);
        // getBytes uses the platform default charset, which on Android is UTF-8. NO_WRAP keeps the
        // Base64 text on one line, so it fits in a JSON string value without line breaks.
        String result = Base64.encodeToString(ThreeDESUtil.encryptMode(obj.toString().getBytes()), Base64.NO_WRAP);
        // The map is cleared and reused, so the outer JSON carries only the P key and the plain
        // mac is not sent next to the ciphertext.
        map.clear();
        map.put("P",result);
        org.json.JSONObject json = new org.json.JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getGtwIsBindStatus(body);
    }
    /**
     * Wraps a command map in the envelope every gateway command needs. As a side effect, it makes
     * sure a gateway is selected in the preference cache. It reads the cached allGatewaysList bean
     * and returns null when that bean is absent or its code is not "0001". Otherwise it takes
     * Identify from the cached MAC, from the row matching CURRENT_MAC, or from the first row. It
     * then adds the fixed envelope fields, with paramsMap under Parameter.
     */
    public static Map<String, Object> getGatewatData(Map<String, Object> paramsMap) {
        // Uses the application context, so this static method needs no Context from its caller.
        Context context = MyApplication.getContext();
        Map<String, Object> params = new HashMap<>();
        UserAllGatewayBean allList = (UserAllGatewayBean) sp.getBean(context, "allGatewaysList");
        // The || short-circuits, so getCode is called only on a non-null bean. getCode itself must
        // not return null, or equals throws.
        if (allList == null||!allList.getCode().equals("0001")) {
            return null;
        }

        // When the total is zero, no Identify is added, but the envelope is still returned with
        // the fixed fields and Parameter.
        if (allList.getData().getTotal() > 0) {
            // If any one of MAC, RouteCode or Sn is missing, the selection is rebuilt from the
            // list. The cached MAC is used directly only when all three are present.
            if (CommonUtils.isEmpty(sp.getCacheInfo(context, "MAC")) || CommonUtils.isEmpty(sp.getCacheInfo(context, "RouteCode"))
                    || CommonUtils.isEmpty(sp.getCacheInfo(context, "Sn"))) {
                // Without a cached CURRENT_MAC nothing is matched here, and the all-empty check
                // below may fall back to the first row.
                if (!CommonUtils.isEmpty(sp.getCacheInfo(context, "CURRENT_MAC"))) {
                    for (int i = 0; i < allList.getData().getRows().size(); i++) {
                        // Each row's MAC is upper-cased before the comparison, but the cached
                        // CURRENT_MAC is compared as stored. For example, row "aa:bb:cc:dd:ee:ff"
                        // matches a cached "AA:BB:CC:DD:EE:FF" but not a cached
                        // "aa:bb:cc:dd:ee:ff".
                        if (allList.getData().getRows().get(i).getMac().toUpperCase().equals(sp.getCacheInfo(context, "CURRENT_MAC"))) {
                            // The row's values are saved in their original case, so after a match
                            // both MAC and CURRENT_MAC hold the list's spelling, e.g.
                            // "aa:bb:cc:dd:ee:ff".
                            sp.saveCacheInfo(context, "MAC", allList.getData().getRows().get(i).getMac());
                            sp.saveCacheInfo(context, "CURRENT_MAC", allList.getData().getRows().get(i).getMac());
                            sp.saveCacheInfo(context, "RouteCode", allList.getData().getRows().get(i).getRouteCode());
                            sp.saveCacheInfo(context, "gatewayName", allList.getData().getRows().get(i).getRouteName());
                            sp.saveCacheInfo(context, "Sn", allList.getData().getRows().get(i).getSn());
                            // base_url is saved from getCtlPlatformIp together with the other
                            // fields, so all six keys describe the same row.
                            sp.saveCacheInfo(context, "base_url", allList.getData().getRows().get(i).getCtlPlatformIp());

                            params.put("Identify", allList.getData().getRows().get(i).getMac());
                            // Stops at the first match, so if the list holds duplicate MACs the
                            // earliest row wins.
                            break;
                        }
                    }
                }
            } else {
                // 已缓存完整网关信息时直接使用缓存的MAC
                params.put("Identify", sp.getCacheInfo(context, "MAC"));
            }
            // Runs after the block above, and only when all three keys are still empty, e.g. when
            // no CURRENT_MAC was cached or it matched no row. If just one or two keys are empty
            // and nothing matched, neither branch sets Identify.
            if (CommonUtils.isEmpty(sp.getCacheInfo(context, "MAC")) && CommonUtils.isEmpty(sp.getCacheInfo(context, "RouteCode"))
                    && CommonUtils.isEmpty(sp.getCacheInfo(context, "Sn"))) {
                // Falls back to the first row. This relies on the row list holding at least one
                // entry whenever getTotal() is above zero.
                sp.saveCacheInfo(context, "MAC", allList.getData().getRows().get(0).getMac());
                sp.saveCacheInfo(context, "CURRENT_MAC", allList.getData().getRows().get(0).getMac());
                sp.saveCacheInfo(context, "RouteCode", allList.getData().getRows().get(0).getRouteCode());
                sp.saveCacheInfo(context, "gatewayName", allList.getData().getRows().get(0).getRouteName());
                sp.saveCacheInfo(context, "Sn", allList.getData().getRows().get(0).getSn());
                sp.saveCacheInfo(context, "base_url", allList.getData().getRows().get(0).getCtlPlatformIp());
                // Identify can only be set here when nothing above set it: a match saves MAC, and
                // the else branch needs all three keys present, and either case makes this check
                // false.
                params.put("Identify", allList.getData().getRows().get(0).getMac());
            }
        }
        // These envelope fields are the same for every request; only Identify and Parameter vary.
        params.put("RPCMethod", "Post");
        params.put("PluginName", "Plugin_ID");
        params.put("ID", "0000000001");
        params.put("Version", "1.0");
        params.put("Token", "oxoosososooxososososoxoso");
        params.put("ClientId", "12345");
        // paramsMap is stored by reference, so the caller's map becomes the nested Parameter
        // object when the envelope is serialized.
        params.put("Parameter", paramsMap);
        return params;
    }

    /**
     * 获取wifi频道数量
     */
    public Observable<ResponseBody> getWifiChannelCount() {
        Map<String, Object> paramsMap = new HashMap<>();
        // Sends the same GET_WLAN_INTF_INFO command as getWlanIntfInfo, but through a separate
        // service method.
        paramsMap.put("CmdType", "GET_WLAN_INTF_INFO");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getWifiChannelCount(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取wifi信息
     */
    public Observable<ResponseBody> getWifiInfo(String ssIndex) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_WIFI_INFO");
        // SSIDIndex is sent as the caller's string, unchanged. getSignalData builds the same
        // GET_WIFI_INFO request through a different service method.
        paramsMap.put("SSIDIndex", ssIndex);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getWifiInfo(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 设置wifi信息
     */
    public Observable<ResponseBody> setWifiInfo(String ssIndex, String name, String mode, String pwd, String frequency, String channel, String status) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "SET_WIFI_INFO");
        paramsMap.put("SSIDIndex", ssIndex);
        paramsMap.put("ENCRYPT", mode);
        paramsMap.put("SSID", name);
        paramsMap.put("PWD", pwd);
        // The frequency argument is sent under the PowerLevel key.
        paramsMap.put("PowerLevel", frequency);
        paramsMap.put("Channel", channel);
        paramsMap.put("Enable", status);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.setWifiInfo(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 绑定网关
     */
    public Observable<ResponseBody> bindGtw(String username, String mac, String sn) {
        // Follows the same encrypt-then-wrap steps as getGtwIsBindStatus, here over username, mac
        // and sn.
        Map<String, Object> map=new HashMap<>();
        map.put("username", username);
        map.put("mac", mac);
        map.put("sn", sn);
        org.json.JSONObject obj = new org.json.JSONObject(map);
        String result = Base64.encodeToString(ThreeDESUtil.encryptMode(obj.toString().getBytes()), Base64.NO_WRAP);
        map.clear();
        map.put("P",result);
        org.json.JSONObject json = new org.json.JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.bindGtw(body);
    }

    /**
     * 获取用户设备带宽
     */
    public Observable<ResponseBody> getBandwidthData(String mac) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_ATTACH_DEVICE_BANDWIDTH");
        // Unlike the device-info commands, MAC here is a single string, not an array.
        paramsMap.put("MAC", mac);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getBandwidthData(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 设置用户设备带宽
     */
    public Observable<ResponseBody> setBandwidthData(String mac, String usBandwid, String dsBandwid) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "SET_ATTACH_DEVICE_BANDWIDTH");
        paramsMap.put("MAC", mac);
        // The upstream and downstream limits are sent as the caller's strings, with no unit
        // conversion.
        paramsMap.put("UsBandwidth", usBandwid);
        paramsMap.put("DsBandwidth", dsBandwid);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.setBandwidthData(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取信号设置信息
     */
    public Observable<ResponseBody> getSignalData(String ssidIndex) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_WIFI_INFO");
        paramsMap.put("SSIDIndex", ssidIndex);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getSignalData(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 设置信号设置信息
     */
    public Observable<ResponseBody> setSignalData(String ssidIndex, String mode, String name, String pwd,
                                                  String frequency, String channel, String status) {
        // Sends the same SET_WIFI_INFO keys as setWifiInfo, but its parameters take mode before
        // name. Callers switching between the two methods must reorder their arguments.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "SET_WIFI_INFO");
        paramsMap.put("SSIDIndex", ssidIndex);
        paramsMap.put("ENCRYPT", mode);
        paramsMap.put("SSID", name);
        paramsMap.put("PWD", pwd);
        paramsMap.put("PowerLevel", frequency);
        paramsMap.put("Channel", channel);
        paramsMap.put("Enable", status);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.setSignalData(SocketUtils.getBaseUrl(sp), body);
    }


    /**
     * 获取wifi定时数据
     */
    public Observable<ResponseBody> getToolTimeData() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_HG_WIFI_TIMER");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getToolTimeData(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 设置wifi定时数据
     */
    public Observable<ResponseBody> setToolTimeData(String startTime, String endTime, String enable) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "SET_HG_WIFI_TIMER");
        paramsMap.put("StartTime", startTime);
        paramsMap.put("EndTime", endTime);
        paramsMap.put("Enable", enable);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.setToolTimeData(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 硬件检测
     */
    public Observable<ResponseBody> getCheckHardwareStart() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "CHECK_HARDWARE_START");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getCheckHardwareStart(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取硬件检测结果
     */
    public Observable<ResponseBody> getCheckHardwareResult() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "CHECK_HARDWARE_STATUS");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getCheckHardwareResult(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取ONT连接流程状态
     */
    public Observable<ResponseBody> getPoninformReq() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_PONINFORM_REQ");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getPoninformReq(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取PON状态
     */
    public Observable<ResponseBody> getPonStatus() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_PON_STATUS");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getPonStatus(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取注册状态
     */
    public Observable<ResponseBody> getRegisterGetStat() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "REGISTER_GETSTAT");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getRegisterGetStat(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 请求网关PPPoE诊断
     */
    public Observable<ResponseBody> getPPPoEDiagReqByWan(String wanName) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "PPPOE_DIAG_REQ_BY_WAN");
        paramsMap.put("WANName", wanName);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getPPPoEDiagReqByWan(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 查询PPPoE账号
     */
    public Observable<ResponseBody> getPPPoeAccount(String wanName) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_PPPOE_ACCOUNT");
        paramsMap.put("WANName", wanName);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getPPPoeAccount(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 查询网关设备参数信息
     */
    public Observable<ResponseBody> getLanParameter() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_LAN_PARAMETER");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getLanParameter(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 查询网关 VoIP 注册状态
     */
    public Observable<ResponseBody> getVoipRegStatus() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_VOIP_REG_STATUS");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getVoipRegStatus(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 查询无线网络状态
     */
    public Observable<ResponseBody> getWlanIntfInfo() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_WLAN_INTF_INFO");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getWlanIntfInfo(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取wan名称
     */
    public Observable<ResponseBody> getWanName() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "QUERY_WAN_NUM");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getWanName(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 请求网关网络测速
     */
    public Observable<ResponseBody> getSpeedReq(String WanName, String UDPURL, String HTTPUploadURL, String HTTPDownloadURL, String speedType) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "HTTP_SPEED_TEST_OVER_TESTSERVER");
        // speedType selects the fields. "downloadMode" adds WANName, testURL, reportURL and
        // downloadURL; "serverMode" adds the first three; any other value adds none of them.
        // speedType must not be null, because equals is called on it.
        if (speedType.equals("downloadMode")) {
            paramsMap.put("WANName", WanName);
            // In both modes, UDPURL is sent as testURL and HTTPUploadURL as reportURL.
            paramsMap.put("testURL", UDPURL);
            paramsMap.put("reportURL", HTTPUploadURL);
            paramsMap.put("downloadURL", HTTPDownloadURL);
        } else if (speedType.equals("serverMode")) {
            paramsMap.put("WANName", WanName);
            paramsMap.put("testURL", UDPURL);
            paramsMap.put("reportURL", HTTPUploadURL);
        }
        // testMode repeats speedType whichever branch was taken, including when neither matched.
        paramsMap.put("testMode", speedType);
        paramsMap.put("Source", "Platform");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getSpeedReq(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取测速结果
     */
    public Observable<ResponseBody> getSpeedResult() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "QUERY_SPEEDTEST_STAT_OVER_TESTSERVER");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getSpeedResult(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取测速URL
     */
    public Observable<SpeedUrlBean> getSpeedUrl(String mac) {
        // This platform request has no envelope. getEncryptJson turns {"mac": ...} into a one-key
        // P body, and Gson parses the reply into SpeedUrlBean.
        Map<String, Object>paramsMap=new HashMap<>();
        paramsMap.put("mac",mac);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), getEncryptJson(paramsMap));
        return service.getSpeedUrl(body);
    }
    /**
     * Shared encryption step for platform requests. The map is serialized by org.json, passed
     * through ThreeDESUtil.encryptMode, Base64-encoded without line wrapping, and returned as
     * {"P": ...}. Unlike getGtwIsBindStatus and bindGtw, it leaves the caller's map untouched and
     * builds a new map for P.
     */
    private static String getEncryptJson(Map<String,Object>map){
        org.json.JSONObject obj = new org.json.JSONObject(map);
        String s = Base64.encodeToString(ThreeDESUtil.encryptMode(obj.toString().getBytes()), Base64.NO_WRAP);
        Map<String,String>paramsMap=new HashMap<>();
        paramsMap.put("P",s);
        org.json.JSONObject json = new org.json.JSONObject(paramsMap);
        return json.toString();
    }

    /**
     * 获取网关历史流量数据
     */
    public Observable<ResponseBody> getHistoryTrafficData(int Start,int Num) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_PON_HISTORY_TRAFFIC");
        // Start and Num are ints, so they serialize as JSON numbers rather than strings, unlike
        // most command fields here.
        paramsMap.put("Start", Start);
        paramsMap.put("Num", Num);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getHistoryTrafficData(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取访客数据
     */
    public Observable<ResponseBody> getVisitorData() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_GUEST_SSID");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getVisitorData(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 设置访客数据
     */
    public Observable<ResponseBody> setVisitorData(String enable,String pwd,String ssid,int duration) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "SET_GUEST_SSID");
        paramsMap.put("SequenceId", "0x00000001");
        paramsMap.put("PWD",pwd);
        // Duration is an int and serializes as a JSON number; the other guest-SSID fields stay
        // strings.
        paramsMap.put("Duration",duration);
        paramsMap.put("SSID",ssid);
        paramsMap.put("Enable",enable);
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.setVisitorData(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 黑名单
     */
    public Observable<ResponseBody> getBlackList() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_ATTACH_DEVICE_RIGHT");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getBlackList(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 从黑名单中删除设备
     */
    public Observable<ResponseBody> setBlackDevDelete(String mac, int InternetAccessRight) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "SET_ATTACH_DEVICE_RIGHT");
        paramsMap.put("MAC", mac);
        // setDevBlack builds an identical payload, and the two methods differ only in the service
        // method they call. Which change the gateway makes depends on the InternetAccessRight
        // value the caller passes.
        paramsMap.put("InternetAccessRight", InternetAccessRight);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.setBlackDevDelete(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 设置黑名单设备
     */
    public Observable<ResponseBody> setDevBlack(String mac, int InternetAccessRight) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "SET_ATTACH_DEVICE_RIGHT");
        paramsMap.put("MAC", mac);
        paramsMap.put("InternetAccessRight", InternetAccessRight);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.setDevBlack(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取网关名称
     */
    public Observable<ResponseBody> getGatewayName() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_ONT_NAME");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getGatewayName(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 修改网关名称
     */
    public Observable<ResponseBody> setOpeGtwName(String gatewayName, String mUserName, String gatewayMAC) {
        // Sent as plain org.json JSON with no P wrapper, unlike bindGtw and setGtwUnbind.
        Map<String, Object> map=new HashMap<>();
        map.put("ontName", gatewayName);
        map.put("username", mUserName);
        map.put("mac", gatewayMAC);
        // The three fields go out as a flat object with keys ontName, username and mac.
        org.json.JSONObject json = new org.json.JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.setOpeGtwName(body);
    }

    /**
     * 网关信息
     */

    public Observable<ResponseBody> getGtwmsgData() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_HG_SYSTEM_INFO");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getGtwmsgData(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 设置LED灯状态
     */

    public Observable<ResponseBody> setToolLight(String open) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "SET_LED_STATUS");
        // open is sent unchanged as LEDStatus; the caller chooses the value the gateway expects.
        paramsMap.put("LEDStatus", open);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.setToolLight(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 获取LED灯状态
     */

    public Observable<ResponseBody> getToolLightStatus() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_LED_STATUS");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getToolLightStatus(SocketUtils.getBaseUrl(sp), body);
    }


    /**
     * 重启网关
     */

    public Observable<ResponseBody> setGtwRestart() {
        // Retrofit's RxJava Observables are cold: the reboot command goes out only when the
        // Observable is subscribed, and each further subscription sends it again.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "HG_COMMAND_REBOOT");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.setGtwRestart(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 解绑网关
     */

    public Observable<ResponseBody> setGtwUnbind(String gatewayMAC, String sn, String mUserName, String operationType) {
        Map<String, Object> map=new HashMap<>();
        map.put("username", mUserName);
        map.put("sn", sn);
        map.put("mac", gatewayMAC);
        map.put("operType", operationType);
        // getEncryptJson encrypts all four fields into the single P value, so operType travels
        // inside the ciphertext.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), getEncryptJson(map));
        return service.setGtwUnbind(body);
    }

    /**
     * 获取无线隐藏状态
     */

    public Observable<ResponseBody> getWifiHideStatus(String ssidIndex) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_WIFI_HIDE");
        paramsMap.put("SSIDIndex", ssidIndex);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getWifiHideStatus(SocketUtils.getBaseUrl(sp), body);
    }


    /**
     * 恢复出厂
     */

    public Observable<ResponseBody> setGtwRestore() {
        // As with the reboot command, each subscription to the returned Observable sends the
        // factory-reset command once more.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "HG_LOCAL_RECOVERY");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.setGtwRestore(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 家长控制模板列表
     */

    public Observable<ResponseBody> getParModeList() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_PARENTAL_CTRL_TEMPLATES_LIST");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getParModeList(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 删除模板
     */

    public Observable<ResponseBody> deleteParMode(String ModelName) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "DEL_PARENTAL_CTRL_TEMPLATE");
        paramsMap.put("SequenceId", "0x00000001");
        paramsMap.put("Name", ModelName);
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.deleteParMode(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 家长模板设置
     */


    public Observable<ResponseBody> setMode(String modelName, List duration, String status, String strategy, List<String> list) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "SET_PARENTAL_CTRL_TEMPLATE");
        paramsMap.put("Name", modelName);
        // duration is a raw List whose elements net.sf.json serializes as they are, so the caller
        // decides their structure.
        paramsMap.put("Duration", duration);
        paramsMap.put("UrlFilterEnable", status);
        paramsMap.put("UrlFilterPolicy", strategy);
        // list becomes the UrlFilterList JSON array; an empty list sends [].
        paramsMap.put("UrlFilterList", list);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.setMode(SocketUtils.getBaseUrl(sp), body);
    }


    /**
     * 家长模版详情
     */

    public Observable<ResponseBody> getParModeDetail(String modelName) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_PARENTAL_CTRL_TEMPLATE");
        paramsMap.put("Name", modelName);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getParModeDetail(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 设置无线隐藏
     */

    public Observable<ResponseBody> setWifiHideStatus(String ssIndex, String hideSSid) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "SET_WIFI_HIDE");
        paramsMap.put("SSIDIndex", ssIndex);
        paramsMap.put("HideSSID", hideSSid);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.setWifiHideStatus(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * 修改设备备注
     */

    public Observable<ResponseBody> setDeviceName(String devLastName, String mac, String deviceTypeID) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "SET_ATTCH_NAME");
        paramsMap.put("Name", devLastName);
        paramsMap.put("MAC", mac);
        // deviceTypeID is sent as DevType along with the new name and the MAC.
        paramsMap.put("DevType", deviceTypeID);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.setDeviceName(SocketUtils.getBaseUrl(sp), body);
    }


    /**
     * 设备在线连接类型
     */

    public Observable<ResponseBody> getDevConnectType(String mac) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_DEV_WIFI_INFO");
        // Always sends a one-element MAC array, with no "0" special case as in getDeviceInfo.
        List<String> macList = new ArrayList<>();
        macList.add(mac);
        paramsMap.put("MAC", macList);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getDevConnectType(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * cpu信息
     */

    public Observable<ResponseBody> getCPUInfo() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "QUERY_CPU_INFO");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.getCPUInfo(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * ram信息
     */


    public Observable<ResponseBody> getRamInfo() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "QUERY_MEM_INFO");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getRamInfo(SocketUtils.getBaseUrl(sp), body);
    }


    /**
     * 所有设备关联家长模板
     */

    public Observable<ResponseBody> getAttchParentalCtrl() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_ATTCH_PARENTAL_CTRL");
        paramsMap.put("SequenceId", "0x00000001");
        List<String> macList = new ArrayList<>();
        // The empty MAC array has the same form as in getDevAttachName and
        // getAttachDeviceBandwidth.
        paramsMap.put("MAC", macList);
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getAttchParentalCtrl(SocketUtils.getBaseUrl(sp), body);
    }


    /**
     * 设备绑定家长模式
     */

    public Observable<ResponseBody> bindParMode(String deviceMac, String modelName) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "SET_ATTCH_PARENTAL_CTR");
        paramsMap.put("MAC", deviceMac);
        paramsMap.put("TemplateName", modelName);
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.bindParMode(SocketUtils.getBaseUrl(sp), body);
    }


    /**
     * 获取所有流量数据
     */
    public Observable<ResponseBody> getAllTrafficData() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "GET_PON_TRAFFIC");
        paramsMap.put("SequenceId", "0x00000001");
        Map<String, Object> map = getGatewatData(paramsMap);
        JSONObject json = net.sf.json.JSONObject.fromObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getAllTrafficData(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Passes the user name and MAC straight to the service, with no address argument, envelope or
     * encryption.
     */
    public Observable<ResponseBody> getNewSn(String userName, String mac) {
        return service.getNewSn(userName, mac);
    }
}

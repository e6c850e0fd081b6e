/*
 * Builds commands for a home gateway and for a binding service, and sends them through a Retrofit
 * EquipmentsService proxy that returns RxJava Observables. Most gateway methods fill a map with a
 * CmdType, the command's fields and a fixed SequenceId, then pass it to getGatewatData, which
 * wraps it in an envelope naming the target gateway. The result is serialized with json-lib and
 * posted along with the URL from SocketUtils.getBaseUrl(sp). getGatewatData also picks the current
 * gateway from the cached gateway list and writes its MAC, route code, serial number and control
 * address back to preference storage, so it both reads and updates state shared with the rest of
 * the app. bindGtw and getGtwIsBindStatus instead encrypt a small parameter map and send it in a
 * single field, while getNetgwUserList passes its arguments straight through.
 */
package com.jalvinix.shanxi.components.equipments.service;

import android.content.Context;
import android.util.Base64;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.UserAllGatewayBean;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.http.EncryptUtils.ThreeDESUtil;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.SocketUtils;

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

public class EquipmentsNetApi {
    /**
     * Set by getInstance on its first call and returned by every later call.
     */
    public static EquipmentsNetApi instance;
    /**
     * One preferences helper shared by all instances; every gateway command passes it to
     * SocketUtils.getBaseUrl, and getGatewatData saves the selected gateway's values through it.
     */
    private  static SharedPreferenceUtils sp = new SharedPreferenceUtils();

    /**
     * Retrofit proxy created in the constructor; every network method here ends in one call on it.
     */
    private EquipmentsService service;

    public EquipmentsNetApi(OkHttpClient client) {
        // Binds EquipmentsService to the given OkHttpClient, with the RxJava adapter so calls
        // return Observables and Gson so typed replies such as UserAllGatewayBean can be decoded.
        // The gateway commands below also hand the service an explicit URL from
        // SocketUtils.getBaseUrl(sp), while bindGtw, getGtwIsBindStatus and getNetgwUserList pass
        // none.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.gateway.example:9080/app/homegateway/operation/v1.0/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                //增加返回值为Gson的支持(以实体类返回)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        service = retrofit.create(EquipmentsService.class);
    }

    /**
     * Creates the shared instance lazily; once it exists, the client passed on later calls is
     * ignored, so the OkHttpClient given on the first call is the one every request uses.
     */
    public static EquipmentsNetApi getInstance(OkHttpClient client) {
        if (instance == null) {
            instance = new EquipmentsNetApi(client);
        }

        return instance;
    }

    //获取所有网关列表
    public Observable<UserAllGatewayBean> getNetgwUserList(String userId, String offset, String limit){
        // Passes the paging strings through untouched, with no envelope and no explicit URL; the
        // reply is decoded into UserAllGatewayBean rather than left as a raw ResponseBody.
        return service.getNetgwUserList(userId,offset,limit);
    }

    //获取当前连接设备信息
    public Observable<ResponseBody> getDeviceInfo(String l_mac) {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "GET_LAN_NET_INFO_EX");
        List macs = new ArrayList();
        // A MAC of "0" leaves the list empty, and any other value becomes its only element: "0"
        // sends "MAC":[] while "AA:BB" sends "MAC":["AA:BB"].
        if (!(l_mac.equals("0"))) {
            macs.add(l_mac);
        }
        dataMap.put("MAC", macs);
        dataMap.put("SequenceId", "0x00000001");

        // getGatewatData runs before SocketUtils.getBaseUrl(sp), so any gateway values it caches,
        // base_url included, are already saved when that call is evaluated; every gateway command
        // keeps this order.
        Map<String, Object> queryData = getGatewatData(dataMap);
        // json-lib turns nested Maps and Lists into JSON objects and arrays, so the command map
        // ends up as a nested object under the envelope's Parameter field.
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.getDeviceInfo(SocketUtils.getBaseUrl(sp), body);
    }

    //获取终端名称
    public Observable<ResponseBody> getDevAttachName() {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "GET_ATTCH_NAME");
        List macs = new ArrayList();
        // Sends an empty MAC list, whereas getDevAttachNameForMac sends the same command with a
        // one-element list; both go out through service.getDevAttachName.
        dataMap.put("MAC", macs);
        dataMap.put("SequenceId", "0x00000001");
        Map<String, Object> queryData = getGatewatData(dataMap);
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.getDevAttachName(SocketUtils.getBaseUrl(sp), body);
    }

    //获取终端名称
    public Observable<ResponseBody> getDevAttachNameForMac(String l_mac) {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "GET_ATTCH_NAME");
        List macs = new ArrayList();
        // The single MAC is still wrapped in a list, the form the query commands here use for MAC.
        macs.add(l_mac);
        dataMap.put("MAC", macs);
        dataMap.put("SequenceId", "0x00000001");
        Map<String, Object> queryData = getGatewatData(dataMap);
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.getDevAttachName(SocketUtils.getBaseUrl(sp), body);
    }



    //获取获取每个设备带宽信息
    public Observable<ResponseBody> getAttachDeviceBandwidth() {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "GET_STA_TRAFFIC");
        List macs = new ArrayList();
        dataMap.put("MAC", macs);
        dataMap.put("SequenceId", "0x00000001");

        Map<String, Object> queryData = getGatewatData(dataMap);
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.getAttachDeviceBandwidth(SocketUtils.getBaseUrl(sp), body);
    }


    //获取获取黑名单
    public Observable<ResponseBody> getBlackList() {
        Map dataMap = new HashMap();
        // No MAC field is added, so the request names no device.
        dataMap.put("CmdType", "GET_ATTACH_DEVICE_RIGHT");
        dataMap.put("SequenceId", "0x00000001");

        Map<String, Object> queryData = getGatewatData(dataMap);
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.getBlackList(SocketUtils.getBaseUrl(sp), body);
    }


    //将设备从黑名单中删除
    public Observable<ResponseBody> setBlackDevDelete(String macs, int internetAccessRight) {
        Map dataMap = new HashMap();
        // Uses the same CmdType as setDevBlack, and the two build identical bodies; only the
        // service method differs, and the caller's internetAccessRight value decides what the
        // gateway is asked to set.
        dataMap.put("CmdType", "SET_ATTACH_DEVICE_RIGHT");
        // MAC goes out as a single string, not a list, as in the other set commands here.
        dataMap.put("MAC", macs);
        dataMap.put("InternetAccessRight", internetAccessRight);
        dataMap.put("SequenceId", "0x00000001");
        Map<String, Object> queryData = getGatewatData(dataMap);
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.setBlackDevDelete(SocketUtils.getBaseUrl(sp), body);
    }

    //         获取wifi通道数
    public Observable<ResponseBody> getWifiChannelCount() {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "GET_WLAN_INTF_INFO" );
        dataMap.put("SequenceId", "0x00000001");

        Map<String, Object> queryData = getGatewatData(dataMap);
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.getWifiChannelCount(SocketUtils.getBaseUrl(sp), body);
    }

    //          获取某一频道wifi设置信息
    public Observable<ResponseBody> getSignalData(String ssid) {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "GET_WIFI_INFO" );
        // SSIDIndex is sent as the string the caller gave, not converted to a number.
        dataMap.put("SSIDIndex",ssid );
        dataMap.put("SequenceId", "0x00000001");

        Map<String, Object> queryData = getGatewatData(dataMap);
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.getSignalData(SocketUtils.getBaseUrl(sp), body);
    }

    //        设置某一频道wifi信息
    public Observable<ResponseBody> setSignalData(String SSIDIndex,String ENCRYPT,String NAME,String PWD,String PowerLevel,String Channel,String Enable) {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "SET_WIFI_INFO" );
        dataMap.put("SSIDIndex",SSIDIndex );
        dataMap.put("ENCRYPT",ENCRYPT );
        // The NAME argument is sent under the key SSID; every value, including PowerLevel, Channel
        // and Enable, goes out as a JSON string.
        dataMap.put("SSID",NAME );
        dataMap.put("PWD",PWD );
        dataMap.put("PowerLevel",PowerLevel );
        dataMap.put("Channel",Channel );
        dataMap.put("Enable",Enable );
        dataMap.put("SequenceId", "0x00000001");

        Map<String, Object> queryData = getGatewatData(dataMap);
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.setSignalData(SocketUtils.getBaseUrl(sp), body);
    }

    //      搜索路由器下已有的家长模式
    public Observable<ResponseBody> getParModeList() {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "GET_PARENTAL_CTRL_TEMPLATES_LIST" );
        dataMap.put("SequenceId", "0x00000001");
        Map<String, Object> queryData = getGatewatData(dataMap);

        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.getParModeList(SocketUtils.getBaseUrl(sp), body);
    }

    //      获取路由器设备绑定的家长模式名称
    public Observable<ResponseBody> getBindParMode(String mac) {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "GET_ATTCH_PARENTAL_CTRL" );
        List macs = new ArrayList();
        // One MAC wrapped in a list, the same shape getDevAttachNameForMac sends.
        macs.add(mac);
        dataMap.put("MAC",macs);

        dataMap.put("SequenceId", "0x00000001");
        Map<String, Object> queryData = getGatewatData(dataMap);

        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.getBindParMode(SocketUtils.getBaseUrl(sp), body);
    }
    //                    删除选中的请长模式
    public Observable<ResponseBody> deleteParMode(String modeName) {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "DEL_PARENTAL_CTRL_TEMPLATE" );
        dataMap.put("SequenceId", "0x00000001");
        dataMap.put("Name", modeName);
        Map<String, Object> queryData = getGatewatData(dataMap);

        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.deleteParMode(SocketUtils.getBaseUrl(sp), body);
    }
    //     根据模式名称设置家长模式
    public Observable<ResponseBody> setMode(String NAME,List Duration,String isEnable,String ListenMode,List<String> UrlFilterList) {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "SET_PARENTAL_CTRL_TEMPLATE" );
        dataMap.put("Name", NAME);
        dataMap.put("Duration", Duration);//传是数组数据格式
        // isEnable and ListenMode are sent as UrlFilterEnable and UrlFilterPolicy; UrlFilterList,
        // like Duration, serializes as a JSON array.
        dataMap.put("UrlFilterEnable", isEnable);
        dataMap.put("UrlFilterPolicy", ListenMode);
        dataMap.put("UrlFilterList", UrlFilterList);
        dataMap.put("SequenceId", "0x00000001");
        Map<String, Object> queryData = getGatewatData(dataMap);
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.setMode(SocketUtils.getBaseUrl(sp), body);
    }

    /**
     * Sets a device's name and DevType; MAC is a plain string here, while the GET_ATTCH_NAME
     * queries send MACs as a list.
     */
    public Observable<ResponseBody> setDeviceName(String name, String mac, String type) {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "SET_ATTCH_NAME" );
        dataMap.put("Name", name);
        dataMap.put("MAC", mac);
        dataMap.put("DevType", type);
        dataMap.put("SequenceId", "0x00000001");

        Map<String, Object> queryData = getGatewatData(dataMap);
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.setDeviceName(SocketUtils.getBaseUrl(sp), body);
    }

    //设备加速
    public Observable<ResponseBody> setDevSpeedUp(String mac, int speedup) {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "SET_ATTACH_SPEEDUP");
        dataMap.put("MAC", mac);
        // Speedup is an int, so it serializes as a JSON number, unlike the string-valued bandwidth
        // fields.
        dataMap.put("Speedup", speedup);
        dataMap.put("SequenceId", "0x00000001");
        //处理话Map
        Map<String, Object> queryData = getGatewatData(dataMap);
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.setDevSpeedUp(SocketUtils.getBaseUrl(sp), body);
    }

    //       根据模式名称获取详细模式数据
    public Observable<ResponseBody> getParModeDetail(String modeName) {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "GET_PARENTAL_CTRL_TEMPLATE" );
        dataMap.put("Name", modeName);
        dataMap.put("SequenceId", "0x00000001");
        //处理话Map
        Map<String, Object> queryData = getGatewatData(dataMap);
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getParModeDetail(SocketUtils.getBaseUrl(sp), body);
    }
    //      获取设备wifi带宽
    public Observable<ResponseBody> getBandwidthData(String mac) {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "GET_ATTACH_DEVICE_BANDWIDTH" );
        dataMap.put("MAC", mac);
        dataMap.put("SequenceId", "0x00000001");
        //处理话Map
        Map<String, Object> queryData = getGatewatData(dataMap);
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.getBandwidthData(SocketUtils.getBaseUrl(sp), body);
    }

    //             设置设备wifi带宽
    public Observable<ResponseBody> setBandwidthData(String mac,String UsBandwidth,String DsBandwidth) {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "SET_ATTACH_DEVICE_BANDWIDTH" );
        dataMap.put("MAC",mac);
        // Upstream and downstream bandwidths are forwarded as the strings given; no unit
        // conversion or range check happens here.
        dataMap.put("UsBandwidth",UsBandwidth );
        dataMap.put("DsBandwidth",DsBandwidth );
        dataMap.put("SequenceId", "0x00000001");
        //处理话Map
        Map<String, Object> queryData = getGatewatData(dataMap);
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.setBandwidthData(SocketUtils.getBaseUrl(sp), body);
    }

    //              绑定设备和家长模式
    public Observable<ResponseBody> bindParMode(String mac, String modeName) {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "SET_ATTCH_PARENTAL_CTR" );
        dataMap.put("MAC",mac);
        dataMap.put("TemplateName",modeName );
        dataMap.put("SequenceId", "0x00000001");
        //处理话Map
        Map<String, Object> queryData = getGatewatData(dataMap);
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.bindParMode(SocketUtils.getBaseUrl(sp), body);
    }

    //    设置终端黑名单
    public Observable<ResponseBody> setDevBlack(String mac,int internetaccessright) {
        Map dataMap = new HashMap();
        dataMap.put("CmdType", "SET_ATTACH_DEVICE_RIGHT" );
        dataMap.put("MAC",mac);
        // InternetAccessRight is an int and serializes as a JSON number.
        dataMap.put("InternetAccessRight",internetaccessright );
        dataMap.put("SequenceId", "0x00000001");
        //处理话Map
        Map<String, Object> queryData = getGatewatData(dataMap);
        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.setDevBlack(SocketUtils.getBaseUrl(sp), body);

    }

    //    绑定当前路由器
    public Observable<ResponseBody> bindGtw(String userId, String l_mac,
                                            String sn) {
        // Unlike the gateway commands, this map gets no envelope and no explicit URL; its
        // lower-case keys username, mac and sn are serialized with org.json and then encrypted.
        Map parameter = new HashMap();
        parameter.put("username", userId);
        parameter.put("mac", l_mac);
        parameter.put("sn", sn);
        org.json.JSONObject json2 = new org.json.JSONObject(parameter);
        // 参数经3DES加密后Base64编码，放入字段P
        String encryptMode = Base64
                .encodeToString(
                        ThreeDESUtil.encryptMode(json2.toString()
                                .getBytes()), Base64.NO_WRAP);
        // The outer body holds only field P, so the parameters travel only in encrypted form; the
        // reply is returned as a raw ResponseBody.
        Map map1 = new HashMap();
        map1.put("P", encryptMode);
        org.json.JSONObject json = new org.json.JSONObject(map1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.bindGtw(body);
    }
    //        获取网管是否绑定值
    public Observable<ResponseBody> getGtwIsBindStatus(String mac) {
        // Same scheme as bindGtw with only the mac key: JSON, 3DES, Base64 without line breaks,
        // then wrapped as field P.
        Map parameter = new HashMap();
        parameter.put("mac", mac);
        org.json.JSONObject json2 = new org.json.JSONObject(parameter);
        String encryptModes = Base64.encodeToString(
                ThreeDESUtil.encryptMode(json2.toString().getBytes()),
                Base64.NO_WRAP);
        Map map1 = new HashMap();
        map1.put("P", encryptModes);
        org.json.JSONObject json = new org.json.JSONObject(map1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
        return service.getGtwIsBindStatus(body);
    }

//    获取设备连接方式
    public Observable<ResponseBody> getDevConnectType(String mac) {
        Map dataMap = new HashMap();
        // The connection-type query also takes its single MAC inside a list.
        dataMap.put("CmdType", "GET_DEV_WIFI_INFO" );
        List macs = new ArrayList();
        macs.add(mac);
        dataMap.put("MAC",macs);
        dataMap.put("SequenceId", "0x00000001");
        Map<String, Object> queryData = getGatewatData(dataMap);

        JSONObject json = JSONObject.fromObject(queryData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());

        return service.getDevConnectType(SocketUtils.getBaseUrl(sp), body);

    }

    //获取通过登陆到应用平台获取到的数据，从而去链接设备
    public static Map<String, Object> getGatewatData(Map<String, Object> parameter) {
        // Returns the request envelope: fixed routing fields, Identify set to the MAC of the
        // chosen gateway, and the caller's map under Parameter. It returns null when no usable
        // gateway list is cached.
        Map<String, Object> map = new HashMap<String, Object>();
        Context mastx = MyApplication.getContext();
        UserAllGatewayBean allGateways = (UserAllGatewayBean) new SharedPreferenceUtils()
                .getBean(mastx, "allGatewaysList");
        // A missing cached list, or a code other than "0001", ends here with null before any
        // envelope field is set.
        if (allGateways == null || !allGateways.getCode().equals("0001")) {
            return null;
        }
        // With a total of zero nothing is selected or saved, and the envelope is built without
        // Identify.
        if (allGateways.getData().getTotal() > 0) {
            // If any of MAC, RouteCode or Sn is empty, the gateway is looked up again by
            // CURRENT_MAC; only when all three are present is the cached MAC reused as Identify.
            if (CommonUtils.isEmpty(new SharedPreferenceUtils().getCacheInfo(
                    mastx, "MAC"))
                    || CommonUtils.isEmpty(new SharedPreferenceUtils()
                    .getCacheInfo(mastx, "RouteCode"))
                    || CommonUtils.isEmpty(new SharedPreferenceUtils()
                    .getCacheInfo(mastx, "Sn"))) {
                if(!CommonUtils.isEmpty(sp.getCacheInfo(mastx, "CURRENT_MAC"))) {
                    for (int mi = 0; mi < allGateways.getData().getRows().size(); mi++) {
                        // Each row's MAC is upper-cased before comparing, but the cached
                        // CURRENT_MAC is not, so a match needs CURRENT_MAC stored in upper case:
                        // row "aa:bb" matches a cached "AA:BB" but not a cached "aa:bb".
                        if (allGateways.getData().getRows().get(mi).getMac().toUpperCase().equals(sp.getCacheInfo(mastx, "CURRENT_MAC"))){
                            // The matching row's values replace the cached selection, and
                            // CURRENT_MAC is rewritten with the row's MAC in its original case, so
                            // "AA:BB" becomes "aa:bb" in the example above.
                            sp.saveCacheInfo(mastx, "MAC", allGateways
                                    .getData().getRows().get(mi).getMac());
                            sp.saveCacheInfo(mastx, "CURRENT_MAC", allGateways
                                    .getData().getRows().get(mi).getMac());
                            sp.saveCacheInfo(mastx, "RouteCode",
                                    allGateways.getData().getRows().get(mi).getRouteCode());
                            sp.saveCacheInfo(mastx, "gatewayName",
                                    allGateways.getData().getRows().get(mi).getRouteName());
                            sp.saveCacheInfo(mastx, "Sn", allGateways
                                    .getData().getRows().get(mi)
                                    .getSn());
                            sp.saveCacheInfo(mastx, "base_url", allGateways.getData()
                                    .getRows().get(mi).getCtlPlatformIp());
                            map.put("Identify", allGateways
                                    .getData().getRows().get(mi)
                                    .getMac());
                            // Stops at the first matching row, so duplicate MACs resolve to the
                            // earliest one in the list.
                            break;
                        }
                    }
                }
            } else {
                map.put("Identify", new SharedPreferenceUtils().getCacheInfo(
                        mastx, "MAC"));
            }
            // Runs after the lookup, so it fires only if all three values are still empty, as when
            // CURRENT_MAC is empty or matched no row; the first row then becomes the current
            // gateway. If only some values were missing and no row matched, for example MAC set
            // but Sn empty, nothing is saved and Identify is left out.
            if (CommonUtils.isEmpty(new SharedPreferenceUtils().getCacheInfo(
                    mastx, "MAC"))
                    && CommonUtils.isEmpty(new SharedPreferenceUtils()
                    .getCacheInfo(mastx, "RouteCode"))
                    && CommonUtils.isEmpty(new SharedPreferenceUtils()
                    .getCacheInfo(mastx, "Sn"))) {
                sp.saveCacheInfo(mastx, "MAC", allGateways
                        .getData().getRows().get(0).getMac());
                sp.saveCacheInfo(mastx, "CURRENT_MAC", allGateways
                        .getData().getRows().get(0).getMac());
                sp.saveCacheInfo(mastx, "RouteCode",
                        allGateways.getData().getRows().get(0)
                                .getRouteCode());
                sp.saveCacheInfo(mastx, "gatewayName",
                        allGateways.getData().getRows().get(0)
                                .getRouteName());
                sp.saveCacheInfo(mastx, "Sn", allGateways
                        .getData().getRows().get(0).getSn());
                sp.saveCacheInfo(mastx, "base_url", allGateways
                        .getData().getRows().get(0).getCtlPlatformIp());
                map.put("Identify", allGateways
                        .getData().getRows().get(0).getMac());
            }
        }
        // These fixed fields and the caller's map are added whether or not Identify was set; each
        // call builds a fresh envelope map.
        map.put("RPCMethod", "Post");
        map.put("PluginName", "Plugin_ID");
        map.put("ID", "0000000001");
        map.put("Version", "1.0");
        map.put("Token", "oxoosososooxososososoxoso");
        map.put("ClientId", "12345");
        // The caller's map is stored by reference under Parameter, so changes made to it before
        // serialization still show up in the request.
        map.put("Parameter", parameter);

        return map;
    }
}

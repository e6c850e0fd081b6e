/*
 * Wraps request parameters in a fixed JSON envelope and sends it over a SocketClient. It also
 * decodes replies into their inner JSON or a short status code, and reads connection settings and
 * the token from SharedPreferenceUtils. Both requests and replies carry their payload as Base64 of
 * a JSON string.
 */
package com.jalvinix.shanxi.utils;

import android.content.Context;
import android.util.Base64;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.http.EncryptUtils.MD5Util;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;
import com.jalvinix.shanxi.http.socket.SocketClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketUtils {
    public static void setSocketMsg(SocketClient mTcpClient , Map<String, Object> parameter){
        Context context  =  MyApplication.getContext();
        JSONObject obj = new JSONObject(parameter);

        Map<String, Object> map = new HashMap<>();
        map.put("RPCMethod", "Post1");
        map.put("ID", 123);
        map.put("Identify", new SharedPreferenceUtils().getCacheInfo(context,"MAC"));
        map.put("PluginName", "Plugin_ID");
        map.put("Version", "1.0");
        // JSONObject escapes / as \/, so that escape is undone before the payload is
        // Base64-encoded without line breaks. getBytes uses the platform default charset.
        map.put("Parameter", Base64.encodeToString(obj.toString().replace("\\/", "/").getBytes(),Base64.NO_WRAP));

        JSONObject object = new JSONObject(map);
        int length = object.toString().length();
        LogUtils.socket("sendmsg=========" + object.toString().replace("\\/", "/"));
        mTcpClient.getTransceiver().sendMessage(length, object.toString().replace("\\/", "/"));

    }


    /**
     * 解析返回数据：成功返回JSON，令牌过期返回"0"，令牌错误返回"1"，本地认证失败返回"2"
     */
    public static String parseSocketMsg(String json){
        Context context   =  MyApplication.getContext();
        // Everything before the last '{' is dropped, such as a prefix in front of the reply
        // object. A reply with no '{', or with it only at index 0, returns null.
        int length = json.lastIndexOf("{");
        if (length > 0) {
            String s = json.substring(length);
            try {
                JSONObject object = new JSONObject(s);
                // return_Parameter holds Base64 of the inner JSON. A missing key, a missing Status
                // or malformed JSON throws JSONException, which is logged and ends in null.
                JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
                LogUtils.eSocket("resevermsg=========" + obj.toString());
                // For Status "1", FailReason is matched by substring in this order, and the first
                // match wins: "expired", then both "error" and "Token", then LOCAL_AUTH_FAIL. A
                // missing FailReason reads as an empty string and matches none, so the decoded
                // JSON is returned.
                if (obj.getString("Status") != null && obj.getString("Status").equals("0")){
                    return obj.toString();
                }else if ((obj.getString("Status") != null && obj.getString("Status").equals("1")) && (obj.optString("FailReason") != null && obj.optString("FailReason").contains("expired"))){
                     return "0";
                }else if ((obj.getString("Status") != null && obj.getString("Status").equals("1")) && (obj.optString("FailReason") != null && (obj.optString("FailReason").contains("error")  && obj.optString("FailReason").contains("Token")))){
                    return "1";
                }else if ((obj.getString("Status") != null && obj.getString("Status").equals("1")) && (obj.optString("FailReason") != null && obj.optString("FailReason").contains("LOCAL_AUTH_FAIL"))){
                    return "2";
                }else {
                    return obj.toString();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null ;
    }


    public static String getGtwIp( SharedPreferenceUtils sp){
        Context context   =  MyApplication.getContext();
        // A non-empty cached GTW_IP wins. Otherwise the DHCP gateway is used, except that the
        // network address literal here is swapped for the host ending in .1.
        return !CommonUtils.isEmpty(sp.getCacheInfo(context, "GTW_IP")) ? sp.getCacheInfo(context,"GTW_IP") : GtwWifiMessageUtil.getGatewayAddress().equals("192.168.1.0") ? "192.168.1.1":GtwWifiMessageUtil.getGatewayAddress() ;
    }


    public static String getBaseUrl(SharedPreferenceUtils sp){
        // Adds a trailing slash to the cached base_url, or returns an empty string when none is
        // stored.
        return  !CommonUtils.isEmpty(sp.getCacheInfo(MyApplication.getContext(), "base_url")) ? sp.getCacheInfo(MyApplication.getContext(), "base_url")+"/" : "";
    }


    public static String getLocalToken(SharedPreferenceUtils sp){
        String s ;
        // The challenge code is stored under a key made of the cached MAC value followed by
        // challengeCode1. If that code or LocalPwdParse is empty, the cached Token is returned as
        // is.
        if (CommonUtils.isEmpty(sp.getCacheInfo(MyApplication.getContext(),"LocalPwdParse")) || CommonUtils.isEmpty(sp.getCacheInfo(MyApplication.getContext(),sp.getCacheInfo(MyApplication.getContext(),"MAC") + "challengeCode1"))){
             s = sp.getCacheInfo(MyApplication.getContext(), "Token");
        }else {
            LogUtils.eSocket("LocalMac========" + sp.getCacheInfo(MyApplication.getContext(),"MAC"));
            LogUtils.eSocket("challengeCode1========" + sp.getCacheInfo(MyApplication.getContext(),sp.getCacheInfo(MyApplication.getContext(),"MAC") + "challengeCode1"));
            // The token is SHA256 of (SHA256(MD5(LocalPwdParse)) concatenated with the challenge
            // code as a string).
            s = SHAUtil.SHA256(SHAUtil.SHA256(MD5Util.MD5(sp.getCacheInfo(MyApplication.getContext(),"LocalPwdParse"))) + sp.getCacheInfo(MyApplication.getContext(), sp.getCacheInfo(MyApplication.getContext(), "MAC") + "challengeCode1"));
        }
        return s ;
    }


}

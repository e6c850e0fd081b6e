/*
 * Sends JSON-RPC-style envelopes whose Base64 "Parameter" field carries a caller's map, and turns
 * Base64 replies into either the decoded JSON text or a code for an expired token, a token error
 * or a local-auth failure. It also reads the gateway IP, base URL and token from
 * SharedPreferenceUtils under unprefixed keys such as "MAC", "GTW_IP" and "Token". getLocalToken
 * supplies a token for the outgoing map, setSocketMsg sends it, and parseSocketMsg handles each
 * raw reply text.
 */
package com.jalvinix.shanxi.components_v2_3.utils;

import android.content.Context;
import android.util.Base64;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.utils.LogUtils;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.http.EncryptUtils.MD5Util;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;
import com.jalvinix.shanxi.http.socket.SocketClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类
 */

public class SocketUtils {

    //设置socket消息发送内容
    public static void setSocketMsg(SocketClient mTcpClient, Map<String, Object> parameter) {
        Context context = MyApplication.getContext();
        JSONObject jsonObject = new JSONObject(parameter);
        Map<String, Object> map = new HashMap<>();
        map.put("RPCMethod", "Post1");
        map.put("ID", 123);
        // Identify carries the cached "MAC" value. The other envelope fields, including ID 123,
        // are constants.
        map.put("Identify", SharedPreferenceUtils.getInstance().getCacheInfo(context, "MAC"));
        map.put("PluginName", "Plugin_ID");
        map.put("Version", "1.0");
        // The inner map is turned into JSON with escaped slashes restored, then Base64-encoded
        // with NO_WRAP from the default-charset bytes.
        map.put("Parameter", android.util.Base64.encodeToString(jsonObject.toString().replace("\\/", "/").getBytes(), android.util.Base64.NO_WRAP));
        JSONObject jsonSendMsg = new JSONObject(map);
        // The length is counted in characters on the text before "\/" becomes "/". A payload
        // holding two "\/" sequences gives a length two above the sent string.
        int length = jsonSendMsg.toString().length();
        LogUtils.socket("sendmsg=========" + jsonSendMsg.toString().replace("\\/", "/"));
        // If the client has no transceiver yet, nothing is sent and no error is raised.
        if (mTcpClient.getTransceiver() != null) {
            mTcpClient.getTransceiver().sendMessage(length, jsonSendMsg.toString().replace("\\/", "/"));
        }
    }

    //socket解析返回消息
    public static String parseSocketMsg(String string) {
        JSONObject jsonReserveMsg = null;
        // 需要把读到的信息，获取其中有用的数据，截头  解决如下报错
//        JsonSyntaxException: java.io.EOFException: End of input at line 1 column 47 path
        int date = string.lastIndexOf("{");
        // The last '{' marks where the JSON starts, and any prefix is cut off. If there is no '{',
        // or it is the first character, nothing is parsed and null is returned.
        if (date > 0) {
            string = string.substring(date);
            try {
                jsonReserveMsg = new JSONObject(string);
                // The outer envelope's return_Parameter is decoded from Base64 and parsed again.
                // Any JSONException, such as a missing key or a missing Status, ends in a null
                // return.
                String jsonReserveParameter = jsonReserveMsg.getString("return_Parameter");
                String base64Parameter = new String(android.util.Base64.decode(jsonReserveParameter, Base64.NO_WRAP));
                JSONObject jsonReserveParameter2 = new JSONObject(base64Parameter);
                LogUtils.eSocket("resevermsg=========" + jsonReserveParameter2.toString());
                // Status "0" returns the decoded JSON text. Status "1" returns "0" for a
                // FailReason containing "expired", "1" for one containing both "error" and
                // "Token", and "2" for "LOCAL_AUTH_FAIL", tested in that order. Everything else
                // returns the JSON text. For example,
                // {"Status":"1","FailReason":"LOCAL_AUTH_FAIL"} yields "2".
                if (jsonReserveParameter2.getString("Status") != null && jsonReserveParameter2.getString("Status").equals("0")) {
                    string = jsonReserveParameter2.toString();
                } else if (jsonReserveParameter2.getString("Status") != null && jsonReserveParameter2.getString("Status").equals("1") && jsonReserveParameter2.optString("FailReason") != null && jsonReserveParameter2.optString("FailReason").contains("expired")) {
                    string = "0";
                } else if (jsonReserveParameter2.getString("Status") != null && jsonReserveParameter2.getString("Status").equals("1") && jsonReserveParameter2.optString("FailReason") != null && jsonReserveParameter2.optString("FailReason").contains("error") && jsonReserveParameter2.optString("FailReason").contains("Token")) {
                    string = "1";
                } else if (jsonReserveParameter2.getString("Status") != null && jsonReserveParameter2.getString("Status").equals("1") && jsonReserveParameter2.optString("FailReason") != null && jsonReserveParameter2.optString("FailReason").contains("LOCAL_AUTH_FAIL")) {
                    string = "2";
                } else {
                    string = jsonReserveParameter2.toString();
                }
                return string;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 返回网关ip
     */
    public static String getGtwIp(SharedPreferenceUtils sp) {
        Context context = MyApplication.getContext();
        String gtwIp = "";
        if (!CommonUtils.isEmpty(sp.getCacheInfo(context, "GTW_IP"))) {
            gtwIp = sp.getCacheInfo(context, "GTW_IP");
        } else {
            if (GtwWifiMessageUtil.getGatewayAddress().equals("192.168.1.0")) {
                gtwIp = "192.168.1.1";
            } else
                gtwIp = GtwWifiMessageUtil.getGatewayAddress();
        }
        return gtwIp;
    }

    /**
     * 返回网关请求地址
     */
    public static String getBaseUrl(SharedPreferenceUtils sp) {
        String getBaseUrl = "";
        // The trailing "/" is added here, so a cached "h:80" returns "h:80/". With no cached value
        // the result is "".
        if (!CommonUtils.isEmpty(sp.getCacheInfo(MyApplication.getContext(), "base_url"))) {
            getBaseUrl = sp.getCacheInfo(MyApplication.getContext(), "base_url") + "/";
        }
        return getBaseUrl;
    }

    public static String getLocalToken(SharedPreferenceUtils sp) {
        String token;
        String mac = "challengeCode1";
        // The challenge key has no prefix. For example, MAC "AB" gives "ABchallengeCode1".
        String MAC1 = sp.getCacheInfo(MyApplication.getContext(), "MAC") + mac;
        if (!CommonUtils.isEmpty(sp.getCacheInfo(MyApplication.getContext(), "LocalPwdParse")) && !CommonUtils.isEmpty(sp.getCacheInfo(MyApplication.getContext(), MAC1))) {
            LogUtils.eSocket("LocalPwdParse========set");
            sp.getCacheInfo(MyApplication.getContext(), "LocalPwdParse");
            sp.getCacheInfo(MyApplication.getContext(), "LocalPwdParse");
            sp.getCacheInfo(MyApplication.getContext(), MAC1);
            // Token = SHA-256(SHA-256(MD5 string of the LocalPwdParse value) + the challenge).
            // This is used only when both values are cached; otherwise the cached "Token" is
            // returned.
            token = SHAUtil.SHA256(SHAUtil.SHA256(MD5Util.MD5(sp.getCacheInfo(MyApplication.getContext(), "LocalPwdParse"))) + sp.getCacheInfo(MyApplication.getContext(), MAC1));
        } else {
            token = sp.getCacheInfo(MyApplication.getContext(), "Token");
        }
        return token;
    }
}

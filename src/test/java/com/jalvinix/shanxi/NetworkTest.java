package com.jalvinix.shanxi;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.UserAllGatewayBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.SecondtabImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.components_v2_3.utils.SocketUtils;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.EncryptUtils.ThreeDESUtil;
import com.jalvinix.shanxi.http.okhttp.EnginCallBack;
import com.jalvinix.shanxi.http.okhttp.ServiceEngin;
import com.jalvinix.shanxi.http.socket.SocketClient;

import org.json.JSONObject;
import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import standin.GatewayStandIn;
import standin.StandIns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The app's socket, platform and cloud paths reach the stand-ins and their replies are parsed as the app parses them. */
public class NetworkTest extends AppTest {
    private static final String USER = "13800138000", PWD = "secret88";

    private final Context ctx = MyApplication.getContext();
    private final SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
    private String content = "";
    private boolean timedOut;

    /** Like the presenters' clients: appends chunks, and on a whole reply disconnects (the same instance connects again). */
    private final SocketClient client = new SocketClient() {
        @Override
        public void onConnect() {
        }

        @Override
        public void onConnectTimeOut() {
            timedOut = true;
        }

        @Override
        public void onConnectBreak() {
        }

        @Override
        public void onReceive(String msg) {
            content = content + msg;
            if (msg.contains("}") && isConnected()) {
                disConnected();
            }
        }
    };

    /** Connects to the gateway, sends one command through SocketUtils and returns SocketUtils' parse of the reply. */
    private String send(Object... kv) throws Exception {
        Map<String, Object> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            p.put((String) kv[i], kv[i + 1]);
        }
        p.put("SequenceId", "0x00000001");
        content = "";
        client.connect(SocketUtils.getGtwIp(sp), GatewayStandIn.PORT);
        waitFor(client::isConnected);
        SocketUtils.setSocketMsg(client, p);
        waitFor(() -> content.contains("}") && !client.isConnected());
        return SocketUtils.parseSocketMsg(content);
    }

    @Test
    public void socketCommandsLogInLocallyAndParseTokenFailures() throws Exception {
        GatewayStandIn gw = StandIns.gateway();
        // 本地登录：BIND_SEARCH 取挑战码，按 app 的存法存下，getLocalToken 算出 CHECK_PASSWD_PARAM 接受的 Token
        JSONObject search = new JSONObject(send("CmdType", "BIND_SEARCH"));
        String mac = search.getString("MAC");
        sp.saveCacheInfo(ctx, "MAC", mac);
        sp.saveCacheInfo(ctx, mac + "challengeCode1", search.getString("ChallengeCode1"));
        sp.saveCacheInfo(ctx, "LocalPwdParse", gw.adminPassword());
        String token = SocketUtils.getLocalToken(sp);
        assertEquals(gw.sn, new JSONObject(send("CmdType", "CHECK_PASSWD_PARAM", "Token", token)).getString("SN"));

        JSONObject wifi = new JSONObject(send("CmdType", "GET_WIFI_INFO", "SSIDIndex", "1", "Token", token));
        assertEquals("0", wifi.getString("Status"));
        synchronized (gw) {
            assertEquals(gw.wifi.getAsJsonObject("1").get("SSID").getAsString(), wifi.getString("SSID"));
        }
        assertEquals("1", send("CmdType", "GET_WIFI_INFO", "SSIDIndex", "1", "Token", "not-a-token"));
        assertEquals("2", send("CmdType", "CHECK_PASSWD_PARAM", "Token", "not-a-token"));
        synchronized (gw) {
            gw.tokens.put(token, System.currentTimeMillis() - 1);
        }
        assertEquals("0", send("CmdType", "GET_WIFI_INFO", "SSIDIndex", "1", "Token", token));
    }

    @Test
    public void platformCommandReachesBoundGatewayAndOfflineGatewayGivesMessage() throws Exception {
        synchronized (StandIns.cloud()) {
            StandIns.cloud().users.put(USER, new JsonObject());
        }
        GatewayStandIn gw = StandIns.gateway();
        SecondtabNetApi api = MyApplication.getmInstance().getAppComponentV23().getSecondtabApi();
        assertTrue(api.bindGtw(USER, gw.mac, gw.sn).toBlocking().first().string().contains("0001"));
        UserAllGatewayBean gateways = api.getNetgwUserList(USER, "0", "10").toBlocking().first();
        sp.saveBean(ctx, "allGatewaysList", gateways);

        String parameter = SecondtabImpl.getParameter(api.getWifiInfo("1").toBlocking().first().string());
        assertEquals(gateways.getData().getRows().get(0).getCtlPlatformIp(), sp.getCacheInfo(ctx, "base_url"));
        assertEquals(gw.mac, sp.getCacheInfo(ctx, "MAC"));
        JSONObject wifi = new JSONObject(parameter);
        assertEquals("0", wifi.getString("Status"));
        synchronized (gw) {
            assertEquals(gw.wifi.getAsJsonObject("1").get("SSID").getAsString(), wifi.getString("SSID"));
        }

        gw.online = false;
        List<String> errors = new ArrayList<>();
        SecondtabImpl.localCallbackErrorListener = errors::add;
        try {
            assertNull(SecondtabImpl.getParameter(api.getWifiInfo("1").toBlocking().first().string()));
        } finally {
            SecondtabImpl.localCallbackErrorListener = null;
        }
        assertEquals("[网关不在线]", errors.toString());
    }

    @Test
    public void wrappedServiceEnginCallAnswersOnMainThread() throws Exception {
        synchronized (StandIns.cloud()) {
            JsonObject u = new JsonObject();
            u.addProperty("username", USER);
            u.addProperty("password", PWD);
            StandIns.cloud().users.put(USER, u);
        }
        // 与 LoginFragment 相同：{"P": Base64(3DES({username, password}))}
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("username", USER);
        parameter.put("password", PWD);
        String result = Base64.encodeToString(ThreeDESUtil.encryptMode(new JSONObject(parameter).toString().getBytes()), Base64.NO_WRAP);
        Map<String, Object> map = new HashMap<>();
        map.put("P", result);
        AtomicReference<String> answer = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();
        ServiceEngin.RequestJson(Constants.USER_LOGIN, new JSONObject(map).toString(), new EnginCallBack(ctx) {
            @Override
            public void onResponse(Call call, String results) {
                looper.set(Looper.myLooper());
                answer.set(results);
            }
        });
        waitFor(() -> answer.get() != null);
        assertSame(Looper.getMainLooper(), looper.get());
        assertEquals("0001", new JSONObject(answer.get()).getString("code"));
    }

    @Test
    public void connectTimeoutReachesOnConnectTimeOut() throws Exception {
        int saved = SocketClient.CONNECT_TIMEOUT;
        List<Socket> fillers = new ArrayList<>();
        try (ServerSocket full = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            InetSocketAddress at = new InetSocketAddress("127.0.0.1", full.getLocalPort());
            // 填满 backlog：直到新的连接握手不再完成
            while (fillers.size() < 50) {
                Socket s = new Socket();
                fillers.add(s);
                try {
                    s.connect(at, 300);
                } catch (SocketTimeoutException e) {
                    break;
                }
            }
            SocketClient.CONNECT_TIMEOUT = 300;
            client.connect("127.0.0.1", full.getLocalPort());
            waitFor(() -> timedOut);
            assertTrue(!client.isConnected() && client.getTransceiver() == null);
        } finally {
            SocketClient.CONNECT_TIMEOUT = saved;
            for (Socket s : fillers) {
                s.close();
            }
        }
    }
}

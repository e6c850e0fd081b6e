// Stand-in for the operation platform (a server that commands gateways): takes the app's "Post" envelope at a gateway row's ctlPlatformIp and hands the command to that gateway, answering {Status, Message, Parameter}.
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformStandIn {
    public static final int PORT = 9080;
    /** 网关行里的 ctlPlatformIp 用代码中平台的主机名（由 shanxi.cloud.host 改发到本机），端口为本平台端口 */
    static final String HOST = "api.gateway-platform.example", PATH = "/app/homegateway/operation/v1.0";

    /** 平台管理的网关，键为 MAC（大写） */
    public final Map<String, GatewayStandIn> gateways = new ConcurrentHashMap<>();
    private HttpServer server;
    private int port = PORT;

    public void start(int port) throws IOException {
        this.port = port;
        server = Wire.serve(port, ex -> {
            JsonObject env = Wire.obj(Wire.body(ex));
            GatewayStandIn gw = gateway(Wire.s(env, "Identify"));
            JsonObject p = env.has("Parameter") && env.get("Parameter").isJsonObject() ? env.getAsJsonObject("Parameter") : null;
            if (gw == null || !gw.online) {
                Wire.json(ex, Wire.o("Status", "1", "Message", "网关不在线", "Parameter", ""));
            } else if (p == null || !"Post".equals(Wire.s(env, "RPCMethod"))) {
                Wire.json(ex, Wire.o("Status", "-4", "Message", "请求参数错误", "Parameter", ""));
            } else {
                Wire.json(ex, Wire.o("Status", "0", "Message", "成功", "Parameter", Wire.GSON.toJson(gw.execute(p, false))));
            }
        });
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public GatewayStandIn gateway(String mac) {
        return mac == null ? null : gateways.get(mac.toUpperCase());
    }

    /** 网关行的 ctlPlatformIp（app 在其后加 "/" 作为请求地址） */
    public String baseUrl() {
        return "http://" + HOST + ":" + port + PATH;
    }
}

// Shared plumbing of the stand-in servers (cloud, operation platform, gateway): JSON, HTTP exchanges and the app's 3DES "P" wrapping.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jalvinix.shanxi.http.EncryptUtils.ThreeDESUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

final class Wire {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Wire() {
    }

    /** 解析JSON（宽松：种子数据可用单引号）；不是对象时返回空对象 */
    static JsonObject obj(String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static JsonObject copy(JsonObject o) {
        return obj(GSON.toJson(o));
    }

    static JsonArray arr(String json) {
        return new JsonParser().parse(json).getAsJsonArray();
    }

    /** 由键值对建对象，值为 String/Number/Boolean/JsonElement */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v instanceof JsonElement) {
            o.add(k, (JsonElement) v);
        } else if (v instanceof Number) {
            o.add(k, new JsonPrimitive((Number) v));
        } else if (v instanceof Boolean) {
            o.add(k, new JsonPrimitive((Boolean) v));
        } else {
            o.addProperty(k, v == null ? "" : String.valueOf(v));
        }
    }

    /** 字段的文本值（缺失为 ""） */
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long n(JsonObject o, String k) {
        try {
            return (long) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject child(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonObject()) {
            o.add(k, new JsonObject());
        }
        return o.getAsJsonObject(k);
    }

    /*---------------- 3DES：请求体 {"P": Base64(3DES(json))} 与平台路径的密码字段 ----------------*/

    static String encrypt3des(String plain) {
        return Base64.getEncoder().encodeToString(ThreeDESUtil.encryptMode(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** 解密失败返回 null */
    static String decrypt3des(String b64) {
        try {
            byte[] raw = Base64.getDecoder().decode(b64);
            byte[] b = raw.length == 0 || raw.length % 8 != 0 ? null : ThreeDESUtil.decryptMode(raw);
            return b == null ? null : new String(b, StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** 请求体：有 P 时解出 P，否则原样 */
    static JsonObject unwrap(String body) {
        JsonObject b = obj(body);
        if (b.has("P")) {
            String plain = decrypt3des(s(b, "P"));
            return plain == null ? new JsonObject() : obj(plain);
        }
        return b;
    }

    /*---------------- HTTP ----------------*/

    static HttpServer serve(int port, HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    static String body(HttpExchange ex) throws IOException {
        return new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) > 0; ) {
            out.write(buf, 0, r);
        }
        return out.toByteArray();
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                try {
                    q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"),
                            i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                } catch (IOException ignored) {
                }
            }
        }
        return q;
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    static void json(HttpExchange ex, JsonElement reply) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }
}

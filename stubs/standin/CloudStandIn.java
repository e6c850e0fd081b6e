// Stand-in for the app's cloud servers (accounts, gateway binding, plugins, the home/network/household/wisdom tab services, app updates): one HTTP server on every port the code's cloud URLs use, state in memory.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.Wire.o;
import static standin.Wire.s;

public class CloudStandIn {
    /** 代码中云端地址用到的端口：账号/网关/插件/各页签 9001，binddevlist 2001，snInfo 7003，版本 6001 */
    public static final int[] PORTS = {9001, 2001, 7003, 6001};
    static final int COUNTDOWN = 60;
    /** 内容目录（/api/hsh/ 之后的路径 -> 行）；查询参数与行字段同名时按其筛选 */
    static final String CATALOGS = "{"
            + "'appPage/getProInf':["
            + "{page:'home',position:'body',promotionInfType:'text',promotionInfUrl:'',content:'email'},"
            + "{page:'home',position:'top',promotionInfType:'pic',promotionInfUrl:'http://api.operator.example:9001/img/home1.png',content:'tv'},"
            + "{page:'home',position:'top',promotionInfType:'pic',promotionInfUrl:'http://api.operator.example:9001/img/home2.png',content:'traffic'},"
            + "{page:'network',position:'top',promotionInfType:'pic',promotionInfUrl:'http://api.vendor.example:9001/img/net1.png',videoUrl:null,content:''},"
            + "{page:'smart',position:'top',promotionInfType:'pic',promotionInfUrl:'http://api.household.example:9001/img/smart1.png',videoUrl:null,content:''}],"
            + "'broadband/getMealInfo':["
            + "{cityCode:'140100',mealType:'1',unit:'元/月',price:59,mealCycle:'12',bandWidth:100},"
            + "{cityCode:'140100',mealType:'1',unit:'元/月',price:99,mealCycle:'12',bandWidth:300},"
            + "{cityCode:'140100',mealType:'2',unit:'元/年',price:960,mealCycle:'12',bandWidth:500}],"
            + "'network/getTips':["
            + "{title:'路由器摆放的位置',picUrl:'http://api.vendor.example:9001/img/tip1.png',htmlUrl:'http://api.vendor.example:9001/tips/1.html'},"
            + "{title:'如何扩大WiFi覆盖',picUrl:'http://api.vendor.example:9001/img/tip2.png',htmlUrl:'http://api.vendor.example:9001/tips/2.html'}],"
            + "'networkPage/getMealInfo':["
            + "{id:1,name:'单路由组网',content:'适合两室一厅'},{id:2,name:'双路由组网',content:'适合三室两厅及复式'}],"
            + "'smartPage/getDeviceInfo':["
            + "{deviceType:'network',name:'千兆路由器',picUrl:'http://api.vendor.example:9001/img/r1.png',description:'双频千兆'},"
            + "{deviceType:'network',name:'电力猫',picUrl:'http://api.vendor.example:9001/img/r2.png',description:'穿墙组网'},"
            + "{deviceType:'1',id:'d1',name:'智能摄像头',picUrl:'http://api.household.example:9001/img/c1.png',price:199,description:'1080P夜视'},"
            + "{deviceType:'1',id:'d2',name:'智能门锁',picUrl:'http://api.household.example:9001/img/c2.png',price:1299,description:'指纹密码'},"
            + "{deviceType:'2',id:'d3',name:'智能灯泡',picUrl:'http://api.household.example:9001/img/c3.png',price:59,description:'调光调色'},"
            + "{deviceType:'3',id:'d4',name:'智能插座',picUrl:'http://api.household.example:9001/img/c4.png',price:49,description:'远程开关'}],"
            + "'area/getHeadInfo':["
            + "{type:'help',position:'top',promotionInfType:'pic',promotionInfUrl:'http://api.vendor.example:9001/img/help1.png',content:''},"
            + "{type:'help',position:'body',promotionInfType:'text',promotionInfUrl:'',content:'组网设备由工程师上门安装调试。'}],"
            + "'smartPage/getMealType':["
            + "{id:1,name:'安防套餐',picUrl:'http://api.household.example:9001/img/m1.png',chooseFlag:0},"
            + "{id:2,name:'照明套餐',picUrl:'http://api.household.example:9001/img/m2.png',chooseFlag:0}],"
            + "'smartPage/getMealInfo':["
            + "{typeId:'1',id:11,name:'基础安防',content:'摄像头+门磁',remark:'含安装',price:399},"
            + "{typeId:'1',id:12,name:'全屋安防',content:'摄像头x2+门锁+烟感',remark:'含安装',price:1999},"
            + "{typeId:'2',id:21,name:'智能照明',content:'智能开关x4',remark:'含安装',price:599}],"
            + "'service/getServiceInfo':["
            + "{serviceName:'家电清洗',serviceItem:{rows:[{itemId:'1',itemName:'空调清洗',itemSupplement:'',isChecked:'0',"
            + "itemContent:{rows:[{title:'挂机',priceDescribe:'80元/台',supplement:''},{title:'柜机',priceDescribe:'120元/台',supplement:''}]}},"
            + "{itemId:'2',itemName:'油烟机清洗',itemSupplement:'',isChecked:'0',itemContent:{rows:[{title:'油烟机',priceDescribe:'150元/台',supplement:''}]}}]}},"
            + "{serviceName:'家居维修',serviceItem:{rows:[{itemId:'3',itemName:'水电维修',itemSupplement:'上门检测',isChecked:'0',"
            + "itemContent:{rows:[{title:'上门费',priceDescribe:'30元/次',supplement:'材料另计'}]}}]}}]}";
    static final String PLUGINS = "[{code:'P1001',name:'家庭相册',typeName:'工具',version:'1.0.2',imgUrl:'http://api.gateway-cloud.example:9001/img/p1.png'},"
            + "{code:'P1002',name:'儿童上网保护',typeName:'安全',version:'2.1.0',imgUrl:'http://api.gateway-cloud.example:9001/img/p2.png'},"
            + "{code:'P1003',name:'看家摄像头',typeName:'安防',version:'1.3.0',imgUrl:'http://api.gateway-cloud.example:9001/img/p3.png'}]";
    static final Map<String, String> ORDER_TYPES = new HashMap<>();

    static {
        String[] t = {"new", "宽带新装", "move", "宽带移机", "renew", "宽带续约", "network", "组网服务", "inteHome", "智慧家庭", "wisdom", "到家服务"};
        for (int i = 0; i < t.length; i += 2) {
            ORDER_TYPES.put(t[i], t[i + 1]);
        }
    }

    /*---- 状态（测试可读写，在 synchronized(cloud) 内）----*/
    /** 账号，键为用户名（手机号） */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** 已绑定网关行，键为 MAC（大写），行内另存 username */
    public final Map<String, JsonObject> bindings = new LinkedHashMap<>();
    public final JsonObject catalogs = Wire.obj(CATALOGS);
    public final JsonArray plugins = Wire.arr(PLUGINS);
    /** MAC -> 插件编码 -> {installState, state, percent} */
    public final Map<String, JsonObject> installs = new HashMap<>();
    public final List<JsonObject> orders = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public int versionCode = 1;
    public String versionName = "2.3";
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, Api> apis = new HashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final PlatformStandIn platform;
    private int routeSeq;
    /** 当前请求到达的主机和端口（Host 头） */
    private String host;

    private interface Api {
        JsonObject run(JsonObject in);
    }

    public CloudStandIn(PlatformStandIn platform) {
        this.platform = platform;
        files.put("/common/android/download", new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        apis();
    }

    /** 某手机号当前的短信验证码（模拟用户收到的短信），没有则为 null */
    public synchronized String verifyCode(String phone) {
        String[] c = codes.get(phone);
        return c == null ? null : c[0];
    }

    public void start(int... ports) throws IOException {
        for (int port : ports) {
            servers.add(Wire.serve(port, this::exchange));
        }
    }

    public void stop() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        servers.clear();
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] file;
        synchronized (this) {
            file = files.get(path);
        }
        if (file != null) {
            Wire.send(ex, 200, path.startsWith("/common/") ? "application/vnd.android.package-archive" : "image/jpeg", file);
            return;
        }
        Api api = apis.get(path.replaceFirst("^/api/(hsh/)?", "").replaceFirst("^/", ""));
        if (api == null) {
            Wire.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        JsonObject in = Wire.unwrap(Wire.body(ex));
        for (Map.Entry<String, String> q : Wire.query(ex).entrySet()) {
            in.addProperty(q.getKey(), q.getValue());
        }
        JsonObject reply;
        try {
            synchronized (this) {
                host = ex.getRequestHeaders().getFirst("Host");
                reply = api.run(in);
            }
        } catch (RuntimeException e) {
            reply = err("0002", "参数不合法");
        }
        Wire.json(ex, reply);
    }

    private static JsonObject ok(Object data) {
        return data == null ? o("code", "0001", "message", "成功") : o("code", "0001", "message", "成功", "data", data);
    }

    private static JsonObject err(String code, String message) {
        return o("code", code, "message", message);
    }

    private static JsonObject page(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return ok(o("total", rows.size(), "rows", a));
    }

    private String code(JsonObject in, String phone) {
        String[] c = codes.get(phone);
        return c != null && c[0].equals(s(in, "verifyCode")) ? codes.remove(phone)[0] : null;
    }

    private void apis() {
        /*---- 账号 ----*/
        apis.put("user/verifyCode", in -> {
            String phone = s(in, "phone");
            boolean known = users.containsKey(phone);
            if ("10000".equals(s(in, "verifyType")) && known) {
                return err("0100", "手机号已被注册");
            }
            if ("10001".equals(s(in, "verifyType")) && !known) {
                return err("0002", "手机号未被注册");
            }
            String[] c = codes.get(phone);
            long left = c == null ? 0 : COUNTDOWN - (System.currentTimeMillis() - Long.parseLong(c[1])) / 1000;
            if (left > 0) {
                return o("code", "0002", "message", "验证码已发送", "data", o("countdown", left));
            }
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
            System.out.println("[cloud] 短信验证码 " + phone + ": " + code);
            return ok(o("countdown", COUNTDOWN));
        });
        apis.put("user/register", in -> {
            String name = s(in, "username");
            if (users.containsKey(name)) {
                return err("0100", "手机号已被注册");
            }
            if (s(in, "password").length() < 6) {
                return err("0002", "参数[password]不合法");
            }
            if (code(in, name) == null) {
                return err("0002", "参数[verifyCode]不合法");
            }
            users.put(name, o("username", name, "password", s(in, "password"), "phone", name, "realName", "", "email", "",
                    "headPortrait", "", "areaId", s(in, "areaId"), "appType", s(in, "appType")));
            return ok(null);
        });
        apis.put("user/login", in -> {
            JsonObject u = users.get(s(in, "username"));
            return u != null && s(u, "password").equals(s(in, "password"))
                    ? ok(o("username", s(u, "username"))) : err("0102", "手机号或密码错误");
        });
        apis.put("user/reset", in -> {
            JsonObject u = users.get(s(in, "username"));
            if (u == null) {
                return err("0002", "手机号未被注册");
            }
            if (code(in, s(in, "phone")) == null) {
                return err("0002", "验证码错误");
            }
            u.addProperty("password", s(in, "modifiedPwd"));
            return ok(null);
        });
        apis.put("user/update", in -> {
            JsonObject u = users.get(s(in, "username"));
            if (u == null) {
                return err("0002", "用户不存在");
            }
            String phone = s(in, "modifiedPhone");
            if (!phone.isEmpty()) {
                if (users.containsKey(phone)) {
                    return err("0002", "手机号已被注册");
                }
                users.remove(s(u, "username"));
                u.addProperty("username", phone);
                u.addProperty("phone", phone);
                users.put(phone, u);
                bindings.values().forEach(b -> {
                    if (s(b, "username").equals(s(in, "username"))) {
                        b.addProperty("username", phone);
                    }
                });
            }
            for (String f : new String[]{"password", "realName", "email"}) {
                if (in.has(f)) {
                    u.add(f, in.get(f));
                }
            }
            return ok(null);
        });
        apis.put("user/headPortrait", in -> {
            JsonObject u = users.get(s(in, "username"));
            if (u == null || s(in, "headPortrait").isEmpty()) {
                return err("0002", u == null ? "用户不存在" : "参数[headPortrait]不合法");
            }
            String path = "/api/user/headPortrait/" + s(u, "username") + "/" + s(in, "headPortraitName");
            files.put(path, Base64.getDecoder().decode(s(in, "headPortrait")));
            u.addProperty("headPortrait", "http://api.homegateway.example:9001" + path);
            return ok(null);
        });
        apis.put("user/query", in -> {
            JsonObject u = users.get(s(in, "username"));
            return u == null ? err("0002", "用户不存在") : ok(o("username", s(u, "username"), "phone", s(u, "phone"),
                    "realName", s(u, "realName"), "email", s(u, "email"), "headPortrait", s(u, "headPortrait")));
        });
        apis.put("common/android/version", in -> ok(o("versionCode", versionCode, "versionName", versionName,
                "downloadUrl", "http://" + host + "/common/android/download")));
        apis.put("accessToken", in -> o("access_token", UUID.randomUUID().toString().replace("-", ""), "expires_in", 7200));

        /*---- 网关绑定 ----*/
        apis.put("detect/netgateway", in -> {
            String mac = s(in, "mac").toUpperCase();
            GatewayStandIn gw = platform.gateway(mac);
            return ok(o("status", gw == null || !gw.online ? "001" : bindings.containsKey(mac) ? "003" : "002"));
        });
        apis.put("netgw/user/bind", in -> {
            String mac = s(in, "mac").toUpperCase(), user = s(in, "username");
            GatewayStandIn gw = platform.gateway(mac);
            JsonObject row = bindings.get(mac);
            if (!users.containsKey(user)) {
                return err("0002", "用户不存在");
            }
            if (gw == null) {
                return err("0002", "网关未入库");
            }
            if (row != null && !s(row, "username").equals(user)) {
                return err("0002", "网关已被其他用户绑定");
            }
            if (row == null) {
                synchronized (gw) {
                    row = o("mac", mac, "routeName", s(gw.sys, "Name"), "routeCode", String.format("RC%06d", ++routeSeq),
                            "sn", s(in, "sn").isEmpty() ? gw.sn : s(in, "sn"), "ctlPlatformIp", platform.baseUrl(),
                            "bindType", "1", "provinceCode", s(gw.sys, "Province"), "username", user);
                }
                bindings.put(mac, row);
            }
            return ok(null);
        });
        apis.put("netgw/user/unbind", in -> {
            JsonObject row = bindings.get(s(in, "mac").toUpperCase());
            boolean mine = row != null && ("001".equals(s(in, "operType")) ? s(row, "sn").equals(s(in, "sn"))
                    : s(row, "username").equals(s(in, "username")));
            if (!mine) {
                return err("0002", "网关未绑定");
            }
            bindings.remove(s(row, "mac"));
            installs.remove(s(row, "mac"));
            return ok(null);
        });
        Api list = in -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : bindings.values()) {
                if (s(b, "username").equals(s(in, "username"))) {
                    JsonObject row = Wire.copy(b);
                    row.remove("username");
                    rows.add(row);
                }
            }
            return page(rows);
        };
        apis.put("netgw/user/list", list);
        apis.put("network/router/binddevlist", list);
        apis.put("netgw/user/snInfo", in -> {
            JsonObject row = bindings.get(s(in, "gatewayId").toUpperCase());
            return row == null || !s(row, "username").equals(s(in, "username"))
                    ? err("0002", "网关未绑定") : ok(o("code", s(row, "routeCode"), "sn", s(row, "sn")));
        });
        apis.put("set/ontName", in -> {
            JsonObject row = bindings.get(s(in, "mac").toUpperCase());
            if (row == null || !s(row, "username").equals(s(in, "username")) || s(in, "ontName").isEmpty()) {
                return err("0002", row == null ? "网关未绑定" : "修改失败");
            }
            row.addProperty("routeName", s(in, "ontName"));
            GatewayStandIn gw = platform.gateway(s(row, "mac")); // 经平台把名称下发到网关
            if (gw != null) {
                synchronized (gw) {
                    gw.sys.addProperty("Name", s(in, "ontName"));
                }
            }
            return ok(null);
        });
        apis.put("get/downloadInfo", in -> {
            JsonObject row = bindings.get(s(in, "mac").toUpperCase());
            String base = "http://api.gateway-service.example:9001/speed/";
            return row == null ? err("0002", "网关未绑定") : ok(o("areaCode", s(row, "provinceCode"),
                    "testUrl", base + "test", "reportUrl", base + "report", "downloadUrl", base + "download"));
        });

        /*---- 插件 ----*/
        apis.put("plugin/center/list", in -> page(plugins(in, false)));
        apis.put("plugin/user/list", in -> page(plugins(in, true)));
        apis.put("plugin/user/install", in -> {
            JsonObject state = pluginState(in);
            if (state == null) {
                return err("0002", "插件不存在");
            }
            GatewayStandIn gw = platform.gateway(s(in, "mac"));
            if (gw == null || !gw.online) {
                return err("0002", "网关不在线");
            }
            if (Wire.n(state, "installState") == 0) {
                state.addProperty("percent", 0);
                state.addProperty("phase", "DOWNLOADING");
            }
            return ok(null);
        });
        apis.put("plugin/user/install/info", in -> {
            JsonObject st = pluginState(in);
            if (st == null || s(st, "phase").isEmpty() && Wire.n(st, "installState") == 0) {
                return err("0002", "未发起安装");
            }
            long pct = Math.min(100, Wire.n(st, "percent") + 50);
            String phase = Wire.n(st, "installState") == 1 ? "SUCCESS" : pct < 100 ? "DOWNLOADING" : "INSTALLING".equals(s(st, "phase")) ? "SUCCESS" : "INSTALLING";
            st.addProperty("percent", pct);
            st.addProperty("phase", phase);
            if ("SUCCESS".equals(phase)) {
                st.addProperty("installState", 1);
                st.addProperty("state", 1);
            }
            return ok(o("state", phase, "percent", pct));
        });
        apis.put("plugin/user/uninstall", in -> {
            JsonObject st = pluginState(in);
            if (st == null || Wire.n(st, "installState") == 0) {
                return err("0002", "插件未安装");
            }
            String action = s(in, "action");
            if ("Uninstall".equals(action)) {
                installs.get(s(in, "mac").toUpperCase()).remove(s(in, "code"));
            } else if ("Start".equals(action) || "Stop".equals(action)) {
                st.addProperty("state", "Start".equals(action) ? 1 : 2);
            } else {
                return err("0002", "参数[action]不合法");
            }
            return ok(null);
        });
        apis.put("plugin/info", in -> {
            JsonObject at = installs.get(s(in, "mac").toUpperCase());
            return at != null && at.has(s(in, "code")) && Wire.n(at.getAsJsonObject(s(in, "code")), "installState") == 1
                    ? err("0002", "卸载中") : ok(null);
        });

        /*---- 页签：内容目录与订单 ----*/
        for (Map.Entry<String, JsonElement> c : catalogs.entrySet()) {
            apis.put(c.getKey(), in -> catalog(c.getKey(), in));
        }
        String[][] submits = {{"broadband/submitOrder", ""}, {"networkPage/saveAppointmentInfo", "network"},
                {"smartPage/saveOrderInfo", "inteHome"}, {"smartPage/saveOrderInfoToSx", "inteHome"}, {"service/submitOrder", "wisdom"}};
        for (String[] sub : submits) {
            apis.put(sub[0], in -> order(in, sub[1].isEmpty() ? s(in, "orderType") : sub[1]));
        }
        apis.put("broadband/orderListQuery", in -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject od : orders) {
                if (s(od, "type").equals(s(in, "orderType")) && s(od, "telNum").equals(s(in, "telNum"))
                        && (s(in, "name").isEmpty() || s(od, "name").equals(s(in, "name")))) {
                    rows.add(o("orderCenterId", s(od, "orderCenterId"), "orderState", s(od, "orderState"),
                            "orderType", ORDER_TYPES.get(s(od, "type")), "telNum", s(od, "telNum"), "createDate", s(od, "createDate")));
                }
            }
            return page(rows);
        });
        apis.put("broadband/orderDetailTraceQuery", in -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject od : orders) {
                if (s(od, "orderCenterId").equals(s(in, "orderCenterId"))) {
                    od.getAsJsonArray("trace").forEach(t -> rows.add(t.getAsJsonObject()));
                }
            }
            return page(rows);
        });
    }

    private JsonObject catalog(String key, JsonObject in) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : catalogs.getAsJsonArray(key)) {
            JsonObject row = e.getAsJsonObject();
            boolean hit = true;
            for (Map.Entry<String, JsonElement> q : in.entrySet()) {
                hit &= !row.has(q.getKey()) || s(row, q.getKey()).equals(s(in, q.getKey()));
            }
            if (hit) {
                rows.add(row);
            }
        }
        return page(rows);
    }

    /** 下单：订单记入状态“订单创建”，轨迹从“已受理”开始 */
    private JsonObject order(JsonObject in, String type) {
        if (!ORDER_TYPES.containsKey(type) || s(in, "telNum").isEmpty()) {
            return err("0002", ORDER_TYPES.containsKey(type) ? "参数[telNum]不合法" : "参数[orderType]不合法");
        }
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        JsonObject od = Wire.copy(in);
        od.addProperty("type", type);
        od.addProperty("orderCenterId", "SX" + now + String.format("%03d", orders.size() + 1));
        od.addProperty("orderState", "0020");
        od.addProperty("createDate", now);
        JsonArray trace = new JsonArray();
        trace.add(o("operResult", ORDER_TYPES.get(type) + "订单已受理", "operTime", now));
        od.add("trace", trace);
        orders.add(od);
        return ok(o("orderCenterId", s(od, "orderCenterId")));
    }

    /** 插件目录（mine：只列该网关已安装的），带该网关的安装与运行状态 */
    private List<JsonObject> plugins(JsonObject in, boolean mine) {
        JsonObject at = installs.get(s(in, "mac").toUpperCase());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : plugins) {
            JsonObject row = Wire.copy(e.getAsJsonObject()), st = at == null ? null : at.getAsJsonObject(s(row, "code"));
            boolean installed = st != null && Wire.n(st, "installState") == 1;
            row.addProperty("installState", installed ? 1 : 0);
            row.addProperty("state", installed ? Wire.n(st, "state") : 0);
            if ((!mine || installed) && s(row, "name").contains(s(in, "keyword"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private JsonObject pluginState(JsonObject in) {
        for (JsonElement e : plugins) {
            if (s(e.getAsJsonObject(), "code").equals(s(in, "code"))) {
                return Wire.child(installs.computeIfAbsent(s(in, "mac").toUpperCase(), k -> new JsonObject()), s(in, "code"));
            }
        }
        return null;
    }
}

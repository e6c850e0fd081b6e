// Stand-in for the home gateway (a device): Post1 envelopes in 4-byte-length frames on TCP 17999, the local login, and every CmdType the app sends, answered from one in-memory state.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jalvinix.shanxi.components_v2_3.http.encryptutils.AES256Util;
import com.jalvinix.shanxi.http.EncryptUtils.MD5Util;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import static standin.Wire.child;
import static standin.Wire.n;
import static standin.Wire.o;
import static standin.Wire.s;

/**
 * Answers gateway commands from state held in public JSON objects and maps, with changes made
 * under the instance lock. Each request passes through execute: tick first adds traffic from
 * device rates to the byte counters and five-minute history slots. For local calls other than
 * BIND_SEARCH and CHECK_PASSWD_PARAM, a live token is then required, and its expiry is renewed.
 * The handler comes from the table that commands fills, much of it built by pair and devSet and
 * then wrapped with extra checks. Login takes two steps: BIND_SEARCH issues a random challenge,
 * then CHECK_PASSWD_PARAM checks the hash of the admin password and challenge, stores it as the
 * token, and locks BIND_SEARCH after five misses. Registration, speed test and hardware check
 * advance by counting status polls, while start serves frames on loopback with one thread per
 * connection and handle unwraps the Base64 parameter.
 */
public class GatewayStandIn {
    public static final int PORT = 17999;
    /** 流量历史一格5分钟（每小时12格），保留72小时 */
    static final long SLOT = 5 * 60_000L;
    static final int SLOTS = 864, MAX_TEMPLATES = 8, MAX_AUTH_FAILS = 5;
    static final long MAX_BANDWIDTH = 1024000;
    /** 本地登录不需要 Token 的命令 */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList("BIND_SEARCH", "CHECK_PASSWD_PARAM"));
    /** 按路径加密的密码字段：本地 AES(本地密钥)十六进制，平台 3DES+Base64 */
    static final Set<String> SECRET = new HashSet<>(Arrays.asList("PWD", "Password"));

    public final String mac, sn;
    /*---- 状态：测试可直接读写（在 synchronized(gateway) 内）----*/
    /** 平台能否连到本网关（false 时平台回“网关不在线”） */
    public volatile boolean online = true;
    public long tokenTtl = 30 * 60_000L, lockMillis = 60_000L;
    public JsonObject sys, wifi, guest, timer, pppoe, templates, lan, optic, hw, reg;
    /** 下挂终端，键为 MAC（无分隔符大写） */
    public final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** OLT 侧已开通的 LOID -> 密码 */
    public final Map<String, String> loids = new HashMap<>();
    /** 已认证的 Token -> 到期时刻 */
    public final Map<String, Long> tokens = new HashMap<>();
    public String challenge;
    /** 最新一格在前，每格 {up, down} 字节 */
    public final LinkedList<long[]> history = new LinkedList<>();
    public long bootTime, totalUp, totalDown;
    int authFails, speedPolls = -1, hwPolls = -1;
    long lockedUntil, lastTick, slotStart, wpsUntil;

    private interface Cmd {
        void run(JsonObject p, JsonObject r, boolean local);
    }

    private final Map<String, Cmd> cmds = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    public GatewayStandIn(String mac, String sn) {
        this.mac = mac;
        this.sn = sn;
        loids.put("sx" + mac.substring(6).toLowerCase(), "123456");
        reset();
        commands();
    }

    /*---------------- 出厂状态（HG_LOCAL_RECOVERY 也回到这里） ----------------*/

    public synchronized void reset() {
        long now = System.currentTimeMillis();
        bootTime = lastTick = slotStart = now;
        String tail = mac.substring(6);
        sys = o("Name", "HG-" + tail, "LEDStatus", "ON", "Province", "", "Bandwidth", 100,
                "WANs", "1_TR069_R_VID_46/2_INTERNET_R_VID_41", "SWVersion", "V2.3.0", "HDVersion", "HV1.0",
                "ProductClass", "HG6543C", "UPLink", "5"); // 上行方式码：5 = GPON
        wifi = o("1", o("SSID", "CU_" + tail, "PWD", "admin" + tail.toLowerCase(), "ENCRYPT", "4", "PowerLevel", "100",
                        "Channel", "6", "Enable", "1", "HideSSID", "0"),
                "5", o("SSID", "CU_" + tail + "_5G", "PWD", "admin" + tail.toLowerCase(), "ENCRYPT", "4", "PowerLevel", "100",
                        "Channel", "149", "Enable", "1", "HideSSID", "0"));
        guest = o("Enable", "0", "SSID", "CU_Guest_" + tail, "PWD", "guest" + tail.toLowerCase(), "Duration", "1440", "Since", 0);
        timer = o("StartTime", "07:00", "EndTime", "23:00", "Enable", "0");
        pppoe = new JsonObject();
        templates = new JsonObject();
        lan = o("LocalIP", "10.10.1.1", "Submask", "255.255.255.0", "EnableDHCPServer", "1",
                "DHCPStartIP", "10.10.1.2", "DHCPEndIP", "10.10.1.254", "DHCPDuration", "86400");
        optic = o("Temperature", "45.2", "Voltage", "3.30", "Current", "12.5", "TXPower", "2.10", "RXPower", "-18.50");
        hw = o("CPUStatus", "OK", "WIFIStatus", "OK", "LSWStatus", "OK", "CodecStatus", "OK", "OpticStatus", "OK",
                "LAN1Status", "OK", "LAN2Status", "OK", "LAN3Status", "OK", "LAN4Status", "OK");
        reg = o("Tries", 3, "Registered", false);
        devices.clear();
        addDevice("5C0A5B3C4D01", "HUAWEI-P20", "phone", "SSID1", "80", 20480, 262144);
        addDevice("5C0A5B3C4D02", "DESKTOP-PC", "pc", "LAN1", "0", 51200, 1048576);
        addDevice("5C0A5B3C4D03", "iPad", "pad", "SSID5", "100", 10240, 524288);
        addDevice("5C0A5B3C4D04", "IPTV-STB", "stb", "LAN2", "0", 4096, 819200);
        tokens.clear();
        challenge = null;
        authFails = 0;
        speedPolls = hwPolls = -1;
        lockedUntil = wpsUntil = totalUp = totalDown = 0;
        history.clear();
        long[] rate = rates();
        for (int i = 0; i < SLOTS; i++) {
            history.add(new long[]{i == 0 ? 0 : rate[0] * SLOT / 1000, i == 0 ? 0 : rate[1] * SLOT / 1000});
        }
    }

    /** 接入一个终端（up/down 为字节每秒） */
    public synchronized JsonObject addDevice(String mac, String host, String devType, String iface, String powerLevel,
                                             long up, long down) {
        tick();
        JsonObject d = o("MAC", mac, "HostName", host, "Name", host, "DevType", devType,
                "IP", "10.10.1." + (10 + devices.size()), "Iface", iface, "PowerLevel", powerLevel, "Speedup", "0",
                "Right", "1", "UsBandwidth", "0", "DsBandwidth", "0", "TemplateName", "", "Up", up, "Down", down,
                "UpBytes", 0, "DownBytes", 0, "Since", System.currentTimeMillis());
        devices.put(mac, d);
        return d;
    }

    public String adminPassword() {
        return s(wifi.getAsJsonObject("1"), "PWD");
    }

    /*---------------- 流量：终端速率随时间累计成计数与历史 ----------------*/

    private long rate(JsonObject d, String dir, String limit) {
        if (!"1".equals(s(d, "Right"))) {
            return 0;
        }
        long r = n(d, dir), l = n(d, limit) * 128;
        return l > 0 ? Math.min(r, l) : r;
    }

    private long[] rates() {
        long[] t = new long[2];
        for (JsonObject d : devices.values()) {
            t[0] += rate(d, "Up", "UsBandwidth");
            t[1] += rate(d, "Down", "DsBandwidth");
        }
        return t;
    }

    synchronized void tick() {
        long now = System.currentTimeMillis(), dt = now - lastTick;
        lastTick = now;
        if (history.isEmpty()) {
            history.add(new long[2]);
        }
        while (now - slotStart >= SLOT) {
            history.addFirst(new long[2]);
            slotStart += SLOT;
            if (history.size() > SLOTS) {
                history.removeLast();
            }
        }
        long[] slot = history.getFirst();
        for (JsonObject d : devices.values()) {
            long up = rate(d, "Up", "UsBandwidth") * dt / 1000, down = rate(d, "Down", "DsBandwidth") * dt / 1000;
            d.addProperty("UpBytes", n(d, "UpBytes") + up);
            d.addProperty("DownBytes", n(d, "DownBytes") + down);
            slot[0] += up;
            slot[1] += down;
            totalUp += up;
            totalDown += down;
        }
    }

    /*---------------- 命令表 ----------------*/

    /** 执行一条命令（local：本地 socket 路径，校验 Token；否则为平台转发） */
    public synchronized JsonObject execute(JsonObject p, boolean local) {
        tick();
        String type = s(p, "CmdType");
        JsonObject r = o("CmdType", type, "SequenceId", s(p, "SequenceId"), "Status", "0");
        Cmd cmd = cmds.get(type);
        if (cmd == null) {
            return fail(r, "CMD_NOT_SUPPORT");
        }
        if (local && !OPEN.contains(type)) {
            Long expiry = tokens.get(s(p, "Token"));
            if (expiry == null) {
                return fail(r, "Token error");
            }
            if (expiry < System.currentTimeMillis()) {
                tokens.remove(s(p, "Token"));
                return fail(r, "Token expired");
            }
            tokens.put(s(p, "Token"), System.currentTimeMillis() + tokenTtl);
        }
        String password = adminPassword();
        cmd.run(p, r, local);
        Long session = local && challenge != null && !password.equals(adminPassword()) ? tokens.remove(s(p, "Token")) : null;
        if (session != null) { // 改了管理密码：会话换成 app 用新密码重算的 Token
            tokens.put(SHAUtil.SHA256(SHAUtil.SHA256(MD5Util.MD5(adminPassword())) + challenge), session);
        }
        return r;
    }

    private static JsonObject fail(JsonObject r, String reason) {
        r.addProperty("Status", "1");
        r.addProperty("FailReason", reason);
        return r;
    }

    private void commands() {
        cmds.put("BIND_SEARCH", (p, r, l) -> {
            if (System.currentTimeMillis() < lockedUntil) {
                fail(r, "Locked");
                return;
            }
            byte[] b = new byte[8];
            random.nextBytes(b);
            challenge = AES256Util.byte2hex(b);
            r.addProperty("MAC", mac);
            r.addProperty("ChallengeCode1", challenge);
        });
        cmds.put("CHECK_PASSWD_PARAM", (p, r, l) -> {
            String expected = challenge == null ? null
                    : SHAUtil.SHA256(SHAUtil.SHA256(MD5Util.MD5(adminPassword())) + challenge);
            if (s(p, "Token").equals(expected)) {
                authFails = 0;
                tokens.put(expected, System.currentTimeMillis() + tokenTtl);
                r.addProperty("SN", sn);
            } else {
                if (++authFails >= MAX_AUTH_FAILS) {
                    authFails = 0;
                    lockedUntil = System.currentTimeMillis() + lockMillis;
                }
                fail(r, "LOCAL_AUTH_FAIL");
            }
        });

        // 对称的读写：SET 存入，GET 读出
        pair("WIFI_INFO", this::ssid, "SSID", "PWD", "ENCRYPT", "PowerLevel", "Channel", "Enable");
        pair("WIFI_HIDE", this::ssid, "HideSSID");
        pair("HG_WIFI_TIMER", p -> timer, "StartTime", "EndTime", "Enable");
        pair("LED_STATUS", p -> sys, "LEDStatus");
        pair("ONT_NAME", p -> sys, "Name");
        pair("PPPOE_ACCOUNT", p -> s(p, "WANName").isEmpty() ? null : child(pppoe, s(p, "WANName")),
                "Account", "Password", "DialMode", "IdleTime");
        pair("GUEST_SSID", p -> guest, "Enable", "SSID", "PWD", "Duration");
        pair("ATTACH_DEVICE_BANDWIDTH", this::device, "UsBandwidth", "DsBandwidth");
        pair("PARENTAL_CTRL_TEMPLATE", p -> templates.has(s(p, "Name")) ? templates.getAsJsonObject(s(p, "Name")) : null,
                "Name", "Duration", "UrlFilterEnable", "UrlFilterPolicy", "UrlFilterList");
        Cmd setGuest = cmds.get("SET_GUEST_SSID"), getGuest = cmds.get("GET_GUEST_SSID");
        cmds.put("SET_GUEST_SSID", (p, r, l) -> {
            setGuest.run(p, r, l);
            guest.addProperty("Since", System.currentTimeMillis());
        });
        cmds.put("GET_GUEST_SSID", (p, r, l) -> {
            long left = n(guest, "Duration") - (System.currentTimeMillis() - n(guest, "Since")) / 60_000;
            if ("1".equals(s(guest, "Enable")) && n(guest, "Duration") > 0 && left <= 0) {
                guest.addProperty("Enable", "0");
            }
            getGuest.run(p, r, l);
            r.addProperty("Remaining", String.valueOf(Math.max(0, left)));
        });
        Cmd setBw = cmds.get("SET_ATTACH_DEVICE_BANDWIDTH");
        cmds.put("SET_ATTACH_DEVICE_BANDWIDTH", (p, r, l) -> {
            long us = n(p, "UsBandwidth"), ds = n(p, "DsBandwidth");
            if (us < 0 || ds < 0 || us > MAX_BANDWIDTH || ds > MAX_BANDWIDTH) {
                fail(r, "PARAMETER_OUT_RANGE");
            } else {
                setBw.run(p, r, l);
            }
        });
        Cmd setTpl = cmds.get("SET_PARENTAL_CTRL_TEMPLATE");
        cmds.put("SET_PARENTAL_CTRL_TEMPLATE", (p, r, l) -> {
            String name = s(p, "Name");
            if (name.isEmpty()) {
                fail(r, "PARAMETER_ERROR");
            } else if (!templates.has(name) && templates.size() >= MAX_TEMPLATES) {
                fail(r, "TEMPLATE_ULTRALIMIT");
            } else {
                child(templates, name);
                setTpl.run(p, r, l);
            }
        });
        cmds.put("DEL_PARENTAL_CTRL_TEMPLATE", (p, r, l) -> {
            if (templates.remove(s(p, "Name")) == null) {
                fail(r, "TEMPLATE_NOT_EXIST");
                return;
            }
            for (JsonObject d : devices.values()) {
                if (s(d, "TemplateName").equals(s(p, "Name"))) {
                    d.addProperty("TemplateName", "");
                }
            }
        });
        cmds.put("GET_PARENTAL_CTRL_TEMPLATES_LIST", (p, r, l) -> {
            JsonArray names = new JsonArray();
            for (Map.Entry<String, JsonElement> e : templates.entrySet()) {
                names.add(e.getKey());
            }
            r.add("Name", names);
        });
        cmds.put("SET_WLAN_SSID_ENABLE", (p, r, l) -> setIn(ssid(p), r, "Enable", "1"));
        cmds.put("SET_WLAN_SSID_DISABLE", (p, r, l) -> setIn(ssid(p), r, "Enable", "0"));
        cmds.put("GET_WLAN_INTF_INFO", (p, r, l) -> {
            r.addProperty("Channel", s(wifi.getAsJsonObject("1"), "Channel") + "," + s(wifi.getAsJsonObject("5"), "Channel"));
            boolean on = "1".equals(s(wifi.getAsJsonObject("1"), "Enable")) || "1".equals(s(wifi.getAsJsonObject("5"), "Enable"));
            r.addProperty("Enable", on ? "1" : "0");
        });

        // 终端
        cmds.put("GET_LAN_NET_INFO_EX", (p, r, l) -> {
            List<String> info = new ArrayList<>();
            for (JsonObject d : select(p)) {
                info.add(String.join(":", s(d, "HostName"), s(d, "MAC"), s(d, "IP"), s(d, "Iface"), s(d, "Speedup"),
                        s(d, "PowerLevel"), String.valueOf(onlineSeconds(d))));
            }
            r.addProperty("Num", info.size());
            r.addProperty("Info", String.join("/", info));
        });
        cmds.put("GET_ATTCH_NAME", (p, r, l) -> {
            JsonArray list = new JsonArray();
            for (JsonObject d : select(p)) {
                list.add(o("MAC", s(d, "MAC"), "Name", s(d, "Name"), "DevType", s(d, "DevType")));
            }
            r.add("NameList", list);
        });
        cmds.put("GET_STA_TRAFFIC", (p, r, l) -> {
            List<String> list = new ArrayList<>();
            for (JsonObject d : select(p)) {
                list.add(s(d, "MAC") + ":" + n(d, "UpBytes") / 1024 + ":" + n(d, "DownBytes") / 1024); // app 按 KB 计
            }
            r.addProperty("Num", list.size());
            r.addProperty("TrafficList", String.join("/", list));
        });
        cmds.put("GET_DEV_WIFI_INFO", (p, r, l) -> {
            List<String> info = new ArrayList<>();
            for (JsonObject d : select(p)) {
                String iface = s(d, "Iface"), band = "SSID1".equals(iface) ? "2.4G" : "SSID5".equals(iface) ? "5G" : "";
                info.add(String.join(":", s(d, "HostName"), s(d, "MAC"), s(d, "IP"), iface, band.isEmpty() ? "-" : band,
                        band.isEmpty() ? "有线" : band + "无线", s(d, "PowerLevel"), String.valueOf(onlineSeconds(d)), s(d, "Speedup")));
            }
            r.addProperty("Info", String.join("/", info));
        });
        cmds.put("GET_ATTACH_DEVICE_RIGHT", (p, r, l) -> {
            List<String> blocked = new ArrayList<>();
            for (JsonObject d : devices.values()) {
                if ("0".equals(s(d, "Right"))) {
                    blocked.add(s(d, "MAC"));
                }
            }
            r.addProperty("MACList", String.join("/", blocked));
        });
        cmds.put("GET_ATTCH_PARENTAL_CTRL", (p, r, l) -> {
            JsonArray list = new JsonArray();
            for (JsonObject d : select(p)) {
                if (!s(d, "TemplateName").isEmpty()) {
                    list.add(o("MAC", s(d, "MAC"), "TemplateName", s(d, "TemplateName")));
                }
            }
            r.add("TemplateNameList", list);
        });
        devSet("SET_ATTCH_NAME", "Name", "Name", "DevType", "DevType");
        devSet("SET_ATTACH_DEVICE_RIGHT", "InternetAccessRight", "Right");
        devSet("SET_ATTACH_SPEEDUP", "Speedup", "Speedup");
        Cmd setCtr = devSet("SET_ATTCH_PARENTAL_CTR", "TemplateName", "TemplateName");
        cmds.put("SET_ATTCH_PARENTAL_CTR", (p, r, l) -> {
            if (!s(p, "TemplateName").isEmpty() && !templates.has(s(p, "TemplateName"))) {
                fail(r, "TEMPLATE_NOT_EXIST");
            } else {
                setCtr.run(p, r, l);
            }
        });

        // 网关信息与流量
        cmds.put("GET_HG_SYSTEM_INFO", (p, r, l) -> {
            copy(sys, r, "SWVersion", "ProductClass", "HDVersion", "UPLink");
            r.addProperty("MAC", mac);
            r.addProperty("GPONSN", sn);
            r.addProperty("RUNNINGTIME", String.valueOf((System.currentTimeMillis() - bootTime) / 1000));
        });
        cmds.put("QUERY_CPU_INFO", (p, r, l) -> r.addProperty("Percent", String.valueOf(3 + 2 * devices.size())));
        cmds.put("QUERY_MEM_INFO", (p, r, l) -> r.addProperty("Percent", String.valueOf(30 + devices.size())));
        cmds.put("GET_PONINFORM_REQ", (p, r, l) -> copy(optic, r, "Temperature", "Voltage", "Current", "TXPower", "RXPower"));
        cmds.put("GET_LAN_PARAMETER", (p, r, l) -> copy(lan, r, "LocalIP", "Submask", "EnableDHCPServer", "DHCPStartIP",
                "DHCPEndIP", "DHCPDuration"));
        cmds.put("GET_PON_TRAFFIC", (p, r, l) -> r.addProperty("Traffic", totalUp / 1024 + "/" + totalDown / 1024)); // app 按 KB 计
        cmds.put("GET_PON_HISTORY_TRAFFIC", (p, r, l) -> {
            JsonArray list = new JsonArray();
            int start = (int) Math.max(1, n(p, "Start")), num = (int) n(p, "Num");
            for (int i = start - 1; i < history.size() && i < start - 1 + num; i++) {
                list.add(history.get(i)[0] / 1024 + "/" + history.get(i)[1] / 1024);
            }
            r.add("History", list);
        });
        cmds.put("HG_COMMAND_REBOOT", (p, r, l) -> {
            bootTime = System.currentTimeMillis();
            tokens.clear();
            for (JsonObject d : devices.values()) {
                d.addProperty("Since", bootTime);
            }
        });
        cmds.put("HG_LOCAL_RECOVERY", (p, r, l) -> reset());
        cmds.put("CHECK_HARDWARE_START", (p, r, l) -> hwPolls = 0);
        cmds.put("CHECK_HARDWARE_STATUS", (p, r, l) -> {
            if (hwPolls < 0) {
                fail(r, "ERR_CHECK_NOT_START");
            } else if (hwPolls++ < 1) {
                fail(r, "ERR_CHECK_TESTING");
            } else {
                copy(hw, r, "CPUStatus", "WIFIStatus", "LSWStatus", "CodecStatus", "OpticStatus",
                        "LAN1Status", "LAN2Status", "LAN3Status", "LAN4Status");
            }
        });

        // 注册（LOID）与上网
        cmds.put("GET_PON_STATUS", (p, r, l) -> r.addProperty("PonStatus",
                reg.get("Registered").getAsBoolean() ? "PON_STATUS_REG_AUTH" : "PON_STATUS_NO_REG_NO_AUTH"));
        cmds.put("REGISTER", (p, r, l) -> {
            String user = s(p, "USERID"), pwd = s(p, "PASSWORD");
            sys.addProperty("Province", s(p, "Province"));
            String outcome = !loids.containsKey(user) ? "REGISTER_NOUSER_" : !loids.get(user).equals(pwd) ? "REGISTER_NOMATCH_" : "";
            long tries = n(reg, "Tries") - (outcome.isEmpty() ? 0 : 1);
            reg = o("Tries", Math.max(0, tries), "Registered", false, "Step", 0,
                    "Outcome", outcome.isEmpty() ? "" : outcome + (tries > 0 ? "NOLIMITED" : "LIMITED"));
        });
        cmds.put("REGISTER_GETSTAT", (p, r, l) -> {
            if (!s(reg, "Outcome").isEmpty()) {
                r.addProperty("RegisterStatus", s(reg, "Outcome"));
                r.addProperty("RegisterResult", s(reg, "Tries"));
            } else if (!reg.has("Step")) {
                r.addProperty("RegisterStatus", reg.get("Registered").getAsBoolean() ? "REGISTER_REGISTED" : "REGISTER_DEFAULT");
            } else {
                long step = n(reg, "Step");
                reg.addProperty("Step", step + 1);
                if (step < 3) {
                    r.addProperty("RegisterStatus", "REGISTER_OLT");
                    r.addProperty("RegisterResult", String.valueOf(20 + 10 * step));
                } else if (step < 5) {
                    r.addProperty("RegisterStatus", "REGISTER_OK_DOWN_BUSINESS");
                    r.addProperty("RegisterProgressResult", String.valueOf(50 + 10 * (step - 3)));
                    r.addProperty("RegisterBussNameResult", "INTERNET");
                } else {
                    r.addProperty("RegisterStatus", "REGISTER_OK");
                    r.addProperty("RegisterServiceResult", String.valueOf(sys.get("WANs").getAsString().split("/").length));
                    reg = o("Tries", 3, "Registered", true);
                }
            }
        });
        cmds.put("QUERY_WAN_NUM", (p, r, l) -> {
            r.addProperty("NUM", String.valueOf(s(sys, "WANs").split("/").length));
            r.addProperty("Description", s(sys, "WANs"));
        });
        cmds.put("PPPOE_DIAG_REQ_BY_WAN", (p, r, l) -> {
            boolean up = dialled(s(p, "WANName"));
            r.addProperty("Protocol", "0");
            r.addProperty("ConnectionStatus", up ? "0" : "1");
            r.addProperty("WANStatus", up ? "Connected" : "Unconfigured");
            r.addProperty("DialReason", up ? "ERROR_NONE" : "ERROR_NO_VALID_CONNECTION");
        });
        cmds.put("GET_VOIP_REG_STATUS", (p, r, l) -> {
            r.addProperty("Line1Status", reg.get("Registered").getAsBoolean() ? "VOIP_STATUS_SUCCESS" : "VOIP_NOVALID_CONNECTION");
            r.addProperty("Line2Status", "VOIP_NOVALID_CONNECTION");
        });
        cmds.put("HTTP_SPEED_TEST_OVER_TESTSERVER", (p, r, l) -> {
            speedPolls = 0;
            sys.addProperty("SpeedWAN", s(p, "WANName"));
            sys.addProperty("SpeedURL", s(p, "testURL"));
        });
        cmds.put("QUERY_SPEEDTEST_STAT_OVER_TESTSERVER", (p, r, l) -> {
            double bw = n(sys, "Bandwidth");
            if (speedPolls < 0) {
                r.addProperty("status", "STAT_IDLE");
            } else if (s(sys, "SpeedURL").isEmpty()) {
                fail(r, "SPEEDTEST_FAIL").addProperty("failcode", "1");
            } else if (!dialled(s(sys, "SpeedWAN"))) {
                fail(r, "SPEEDTEST_FAIL").addProperty("failcode", "4");
            } else if (speedPolls++ < 2) {
                r.addProperty("status", "STAT_TESTING");
                r.addProperty("cspeed", String.valueOf(bw * (0.4 + 0.3 * speedPolls)));
            } else {
                r.addProperty("status", "STAT_TEST_FINISHED");
                r.addProperty("cspeed", String.valueOf(bw * 0.95));
                r.addProperty("aspeed", String.valueOf(bw * 0.95));
                r.addProperty("maxspeed", String.valueOf(bw * 0.98));
                r.addProperty("bspeed", String.valueOf((long) bw));
                speedPolls = -1;
            }
        });
        cmds.put("WPS_ON", (p, r, l) -> {
            wpsUntil = System.currentTimeMillis() + 1000 * Math.max(1, n(p, "Timeout"));
            r.addProperty("WPSStatus", "0");
        });
        cmds.put("WPS_OFF", (p, r, l) -> {
            wpsUntil = 0;
            r.addProperty("WPSStatus", "1");
        });
        cmds.put("WPS_QY", (p, r, l) -> r.addProperty("WPSStatus", System.currentTimeMillis() < wpsUntil ? "0" : "1"));
    }

    /** 已注册且该 WAN 配了宽带账号即可拨通 */
    private boolean dialled(String wan) {
        return reg.get("Registered").getAsBoolean() && pppoe.has(wan) && !s(pppoe.getAsJsonObject(wan), "Account").isEmpty();
    }

    private JsonObject ssid(JsonObject p) {
        String i = s(p, "SSIDIndex");
        return wifi.has(i) ? wifi.getAsJsonObject(i) : null;
    }

    private JsonObject device(JsonObject p) {
        return devices.get(s(p, "MAC").toUpperCase());
    }

    /** MAC 列表为空时取全部终端 */
    private List<JsonObject> select(JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray macs = p.has("MAC") && p.get("MAC").isJsonArray() ? p.getAsJsonArray("MAC") : new JsonArray();
        for (JsonObject d : devices.values()) {
            boolean hit = macs.size() == 0;
            for (JsonElement m : macs) {
                hit |= m.getAsString().equalsIgnoreCase(s(d, "MAC"));
            }
            if (hit) {
                list.add(d);
            }
        }
        return list;
    }

    private static long onlineSeconds(JsonObject d) {
        return (System.currentTimeMillis() - n(d, "Since")) / 1000;
    }

    private void pair(String name, Function<JsonObject, JsonObject> scope, String... fields) {
        cmds.put("GET_" + name, (p, r, l) -> {
            JsonObject at = scope.apply(p);
            if (at == null) {
                fail(r, "PARAMETER_ERROR");
                return;
            }
            for (String f : fields) {
                if (at.has(f)) {
                    r.add(f, SECRET.contains(f) ? new JsonPrimitive(encrypt(s(at, f), l)) : at.get(f));
                }
            }
        });
        cmds.put("SET_" + name, (p, r, l) -> {
            JsonObject at = scope.apply(p);
            if (at == null) {
                fail(r, "PARAMETER_ERROR");
                return;
            }
            for (String f : fields) {
                String plain = SECRET.contains(f) ? decrypt(s(p, f), l) : null;
                if (p.has(f) && !"".equals(plain)) { // 空密码（开放网络）不覆盖已存的密码
                    at.add(f, plain == null ? p.get(f) : new JsonPrimitive(plain));
                }
            }
        });
    }

    /** 设置终端字段：请求字段、状态字段成对给出 */
    private Cmd devSet(String type, String... reqToState) {
        Cmd c = (p, r, l) -> {
            JsonObject d = device(p);
            if (d == null) {
                fail(r, "MAC_NOT_EXIST");
                return;
            }
            for (int i = 0; i < reqToState.length; i += 2) {
                if (p.has(reqToState[i])) {
                    d.addProperty(reqToState[i + 1], s(p, reqToState[i]));
                }
            }
        };
        cmds.put(type, c);
        return c;
    }

    private static void setIn(JsonObject at, JsonObject r, String field, String value) {
        if (at == null) {
            fail(r, "PARAMETER_ERROR");
        } else {
            at.addProperty(field, value);
        }
    }

    private static void copy(JsonObject from, JsonObject r, String... fields) {
        for (String f : fields) {
            r.add(f, from.get(f));
        }
    }

    /*---------------- 密码字段：本地 AES（密钥 MD5(SHA256(MD5(管理密码)))），平台 3DES ----------------*/

    private String localKey() {
        return MD5Util.MD5(SHAUtil.SHA256(MD5Util.MD5(adminPassword())));
    }

    String encrypt(String plain, boolean local) {
        if (plain.isEmpty()) {
            return "";
        }
        return local ? AES256Util.byte2hex(AES256Util.encrypt(plain.getBytes(StandardCharsets.UTF_8), localKey()))
                : Wire.encrypt3des(plain);
    }

    /** 解不开时按明文收下 */
    String decrypt(String text, boolean local) {
        String plain = null;
        if (!local) {
            plain = Wire.decrypt3des(text);
        } else if (text.matches("([0-9a-fA-F]{32})+")) {
            byte[] b = AES256Util.decrypt(AES256Util.hex2byte(text), localKey());
            plain = b == null ? null : new String(b, StandardCharsets.UTF_8);
        }
        return plain == null ? text : plain;
    }

    /*---------------- TCP：4字节大端长度 + UTF-8 JSON，一个连接可收发多帧 ----------------*/

    public void start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket c = server.accept();
                    clients.add(c);
                    Thread h = new Thread(() -> serve(c), "gateway-conn");
                    h.setDaemon(true);
                    h.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "gateway-accept");
        t.setDaemon(true);
        t.start();
    }

    public void stop() {
        try {
            if (server != null) {
                server.close();
            }
            for (Socket c : clients) {
                c.close();
            }
        } catch (IOException ignored) {
        }
        clients.clear();
    }

    private void serve(Socket c) {
        try (Socket socket = c) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                byte[] reply = Wire.GSON.toJson(handle(new String(frame, StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8);
                out.writeInt(reply.length);
                out.write(reply);
                out.flush();
            }
        } catch (IOException ignored) {
            // 客户端关闭连接
        } finally {
            clients.remove(c);
        }
    }

    /** 处理一个 Post1 信封，回一个扁平对象（return_Parameter 为 Base64 的回复） */
    JsonObject handle(String text) {
        JsonObject env = Wire.obj(text), p;
        try {
            p = Wire.obj(new String(Base64.getDecoder().decode(s(env, "Parameter")), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            p = new JsonObject();
        }
        JsonObject r = p.has("CmdType") ? execute(p, true) : fail(o("Status", "0"), "PARAMETER_ERROR");
        return o("RPCMethod", "Post1", "ID", s(env, "ID"), "Identify", mac,
                "return_Parameter", Base64.getEncoder().encodeToString(Wire.GSON.toJson(r).getBytes(StandardCharsets.UTF_8)));
    }
}

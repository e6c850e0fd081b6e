// Starts the stand-ins on this machine: the cloud servers, the operation platform and one home gateway (tests call start()/stop(); main() is the run command).
package standin;

import java.io.IOException;

/**
 * 运行：java -cp ... standin.StandIns；app 一侧设置 -Dshanxi.cloud.host=127.0.0.1，网关地址缓存 GTW_IP=127.0.0.1。
 * 端口都在 1024 以上（不需要 root）。
 */
public final class StandIns {
    public static final String GATEWAY_MAC = "00259EA1B2C3", GATEWAY_SN = "00259E01FFFFFFFF01037019HWTCA1B2C3D4E5";

    private static GatewayStandIn gateway;
    private static PlatformStandIn platform;
    private static CloudStandIn cloud;

    private StandIns() {
    }

    /** 按代码中的端口启动：网关 17999，平台 9080，云端 9001/2001/7003/6001 */
    public static void start() throws IOException {
        start(GatewayStandIn.PORT, PlatformStandIn.PORT, CloudStandIn.PORTS);
    }

    public static synchronized void start(int gatewayPort, int platformPort, int... cloudPorts) throws IOException {
        stop();
        gateway = new GatewayStandIn(GATEWAY_MAC, GATEWAY_SN);
        platform = new PlatformStandIn();
        platform.gateways.put(gateway.mac, gateway);
        cloud = new CloudStandIn(platform);
        try {
            gateway.start(gatewayPort);
            platform.start(platformPort);
            cloud.start(cloudPorts);
        } catch (IOException e) {
            stop();
            throw e;
        }
    }

    public static synchronized void stop() {
        if (cloud != null) {
            cloud.stop();
            platform.stop();
            gateway.stop();
        }
        cloud = null;
        platform = null;
        gateway = null;
    }

    /** 网关的状态（测试直接读写） */
    public static GatewayStandIn gateway() {
        return gateway;
    }

    public static PlatformStandIn platform() {
        return platform;
    }

    public static CloudStandIn cloud() {
        return cloud;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-ins up on 127.0.0.1: gateway " + GatewayStandIn.PORT + " (MAC " + gateway.mac
                + ", 管理密码 " + gateway.adminPassword() + ", LOID " + gateway.loids + "), platform " + PlatformStandIn.PORT
                + ", cloud " + java.util.Arrays.toString(CloudStandIn.PORTS));
        Thread.currentThread().join();
    }
}

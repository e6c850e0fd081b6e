/*
 * Runs shell commands in an sh process with a time limit and turns traceroute-style ping output
 * into a gateway IP. execute writes the commands to the shell, waits on a helper thread, collects
 * standard output and hands it to the static listener. execute calls that listener on every run
 * that has commands, so it has to be set through setOnTracerouteLocalIpListener first.
 * dealTracerouteData maps each output line to the IP it names, and getTracerouteIp picks a gateway
 * from the first three of those IPs.
 */
package com.jalvinix.shanxi.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 描述 :  调用终端命令
 */
public class TracerouteUtil {
    /**
     * Shared by all callers; the last listener set receives every execute result.
     */
    public static OnTracerouteLocalIpListener tracerouteLocalIpListener;
    private static final boolean ISDEBUG = true;
    public static final String TAG = TracerouteUtil.class.getSimpleName();

    // 匹配条件
    // 匹配 ping 回复 "from XX: icmp_seq=1 ttl=" 中的来源IP
    private static final String MATCH_PING_IP = "(?<=from ).*(?=: icmp_seq=1 ttl=)";
    //匹配到 From XX.XX.XX.XX 硬性匹配子网网关
    private static final String MATCH_TRACE_IP = "(?<=From )(?:[0-9]{1,3}\\.){3}[0-9]{1,3}";

    public static final String COMMAND_SH = "sh";
    public static final String COMMAND_LINE_END = "\n";
    /**
     * Written after the commands so the shell ends and waitFor can return.
     */
    public static final String COMMAND_EXIT = "exit\n";

    public static void setOnTracerouteLocalIpListener(OnTracerouteLocalIpListener l) {
        tracerouteLocalIpListener = l;
    }

    /**
     * 执行命令类
     */
    private static class Worker extends Thread {
        private final Process process;
        /**
         * Stays null until waitFor returns; execute treats null after its join as a timeout.
         */
        private Integer exit;

        private Worker(Process process) {
            this.process = process;
        }

        @Override
        public void run() {
            try {
                // Blocks until the shell exits; an interrupt leaves exit null.
                exit = process.waitFor();
            } catch (InterruptedException ignore) {
            }
        }
    }


    /**
     * 执行命令
     *
     * @param command 命令
     * @param timeout 超时返回时间
     */
    public static String execute(String command, long timeout) {
        String[] commands = {command};
        return execute(commands, timeout);
    }

    /**
     * 执行命令集合
     *
     * @param commands 命令集合
     * @param timeout  超时返回时间
     */
    public static String execute(String[] commands, long timeout) {
        // Null or empty input returns null without starting a shell or calling the listener.
        if (commands == null || commands.length == 0)
            return null;
        debug("execute command start : " + commands);

        String tag = "execute command end";
        // 执行命令
        Process process = null;
        // 步骤流
        DataOutputStream os = null;
        // 正确输出
        BufferedReader successResult = null;
        // 错误输出
        BufferedReader errorResult = null;
        // 错误信息
        StringBuilder errorMsg = null;
        // 正确信息
        StringBuilder successMsg = new StringBuilder(256);
        // 状态
        int status = -1;
        try {
            // One sh process per call; the commands are fed through its stdin rather than passed
            // as arguments.
            process = Runtime.getRuntime().exec(COMMAND_SH);
            // 获取执行命令的步骤流
            os = new DataOutputStream(process.getOutputStream());
            // 循环命令
            for (String command : commands) {
                // Null entries are skipped, and each command is followed by a newline so the shell
                // runs it as its own line.
                if (command == null)
                    continue;
                os.write(command.getBytes());
                os.writeBytes(COMMAND_LINE_END);
                os.flush();
            }
            os.writeBytes(COMMAND_EXIT);
            os.flush();
            Worker worker = new Worker(process);
            worker.start();
            // join waits at most timeout milliseconds; a timeout of 0 waits until the shell exits.
            worker.join(timeout);
            // On timeout the TimeoutException is caught below, so no output is read, status stays
            // -1, and an empty string is passed to the listener and returned.
            if (worker.exit != null)
                status = worker.exit;
            else
                throw new TimeoutException();
            // 正常结果读取
            errorMsg = new StringBuilder();
            // Streams are read only after the shell has exited; lines are joined without
            // separators, so multi-line output arrives as one string.
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String s;
            while ((s = successResult.readLine()) != null) {
                successMsg.append(s);
                debug(" command line item : " + s);
            }
            // Error text is used only in the debug log below.
            while ((s = errorResult.readLine()) != null)
                errorMsg.append(s);
        } catch (final IOException e) {
            e.printStackTrace();
        } catch (final Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // 关闭资源
                if (os != null)
                    os.close();
                if (successResult != null)
                    successResult.close();
                if (errorResult != null)
                    errorResult.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // destroy runs on every path, including a timeout, so a shell that is still running is
            // killed.
            if (process != null)
                process.destroy();
        }
        // 打印结果
        tag = String.format(Locale.CHINA, tag + ",errorMsg:%s,and status %d: ", errorMsg, status);
        debug(tag);
        debug("-------解析ping结果--------" + successMsg.toString() + "--------------------");
        tracerouteLocalIpListener.tracerouteLocalListener(successMsg.toString());
        return successMsg.toString();
    }


    /**
     * 调试打印
     */
    private static void debug(String msg) {
        if (ISDEBUG) Log.d(TAG, msg);
    }


    /**
     * 处理正则表达式，返回一个存放网关IP的集合，未匹配到的行记为 "0"
     */
    public static List<String> dealTracerouteData(List<String> datas) {
        Pattern patternTrace = Pattern.compile(MATCH_TRACE_IP);
        Pattern patternIp = Pattern.compile(MATCH_PING_IP);
        List<String> newDatas = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            Matcher m = patternTrace.matcher(datas.get(i));
            if (m.find()) {
                String pingIp = m.group();
                newDatas.add(pingIp);
            } else {
                Matcher matchPingIp = patternIp.matcher(datas.get(i));
                if (matchPingIp.find()) {
                    String pingIp = matchPingIp.group();
                    newDatas.add(pingIp);
                } else {
                    String pingIp = "0";
                    newDatas.add(pingIp);
                }
            }
        }
        return newDatas;
    }

    /**
     * 作用 ： 根据前三跳IP判断网关IP
     * 返回：最终网关IP
     */
    public static String getTracerouteIp(List<String> ips) {
        // Needs at least three entries from dealTracerouteData. A first hop of "0" gives "0".
        // Otherwise hops are compared only by their first two octets, and the last hop still
        // sharing them with hop one is returned, stopping at a "0" hop.
        if (ips.get(0).equals("0")) {
            return "0";
        } else {
            List<String> ip1 = Arrays.asList(StringUtils.split(ips.get(0), "."));
            if (ips.get(1).equals("0")) {
                return ips.get(0);
            } else {
                List<String> ip2 = Arrays.asList(StringUtils.split(ips.get(1), "."));

                if (!ip2.get(1).equals(ip1.get(1)) || !ip2.get(0).equals(ip1.get(0))) {
                    return ips.get(0);
                } else {
                    List<String> ip3 = Arrays.asList(StringUtils.split(ips.get(2), "."));
                    if (ips.get(2).equals("0")) {
                        if (ips.get(1).equals("192.168.100.1") && ips.get(0).equals("192.168.1.1")) {
                            return ips.get(0);
                        } else {
                            return ips.get(1);
                        }
                    } else {
                        if (!ip3.get(1).equals(ip1.get(1)) || !ip3.get(0).equals(ip1.get(0))) {
                            if (ips.get(1).equals("192.168.100.1") && ips.get(0).equals("192.168.1.1")) {
                                return ips.get(0);
                            } else {
                                return ips.get(1);
                            }
                        } else {
                            return ips.get(2);
                        }
                    }
                }
            }
        }
    }

}

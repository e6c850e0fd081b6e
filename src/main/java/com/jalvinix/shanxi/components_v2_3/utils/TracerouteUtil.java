/*
 * Runs shell commands by feeding them to one "sh" process and waits for it on a helper thread with
 * a timeout. It then collects the standard output, passes it to a single static listener, and
 * returns it. Separate helpers turn traceroute or ping output lines into one IP entry per line,
 * then pick a local address from the first three hops. The listener must be registered before
 * execute is called, because execute calls it without a null check.
 */
package com.jalvinix.shanxi.components_v2_3.utils;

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
 * ping ip
 */
public class TracerouteUtil {

    /**
     * shell
     */
    public static final String COMMAND_SH = "sh";
    /**
     * 换行符
     */
    public static final String COMMAND_LINE_END = "\n";
    /**
     * 退出命令
     */
    public static final String COMMAND_EXIT = "exit\n";
    /**
     * ping的日志标签
     */
    public static final String TAG = TracerouteUtil.class.getSimpleName();
    /**
     * Traceroute获取IP的接口
     */
    public static OnTracerouteLocalIpListener tracerouteLocalIpListener;
    /**
     * 匹配ping ip
     */
    private static final String MATCH_PING_IP = "(?<=from ).*(?=: icmp_seq=1 ttl=)";
    private static final String MATCH_TRACE_IP = "(?<=From )(?:[0-9]{1,3}\\.){3}[0-9]{1,3}";

    /**
     * 设置ping的返回的接口
     */
    public static void setOnTracerouteLocalIpListener(
            OnTracerouteLocalIpListener tracerouteLocalIpListener1) {
        // There is one static listener shared by every execute call; the last one set receives all
        // results.
        tracerouteLocalIpListener = tracerouteLocalIpListener1;
    }

    /**
     * ping 解析回调接口
     */
    public interface OnTracerouteLocalIpListener {
        /**
         * Receives the standard output with its lines joined and no separators.
         */
        void tracerouteLocalListener(String str);
    }

    /**
     * 执行命令
     */
    public static String execute(String command, long waitTimeOut) {
        // A single command becomes a one-element array for the array overload.
        return execute(new String[] {command}, waitTimeOut);
    }

    /**
     * with a timeOut 一次原生的命令请求
     *
     * @param commands    要执行的命令
     * @param waitTimeOut 等待命令执行的超时时间
     */
    public static String execute(String[] commands, long waitTimeOut) {
        //判空
        if (commands == null || commands.length == 0) {
            return null;
        }
        // A null or empty array returns null before any process starts, and the listener is not
        // called.
        debug("execute command start : " + Arrays.toString(commands));

        int status = -1; //执行命令的返回值
        StringBuilder successMsg = new StringBuilder(256);
        StringBuilder errorMsg = null;

        DataOutputStream dos = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        Process process = null;
        Worker worker;
        try {
            //执行linux命令
            process = Runtime.getRuntime().exec(COMMAND_SH);

            //从进程中获取来的输出流
            dos = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped. Each other command is written as one line on the
                // shell's stdin, and "exit" is written last so the shell ends after the final
                // command.
                if (command == null) continue;
                // 向输出流写入数据
                dos.write(command.getBytes());
                dos.writeBytes(COMMAND_LINE_END);  //换行符
                dos.flush();
            }
            dos.writeBytes(COMMAND_EXIT); //结束
            dos.flush();

            worker = new Worker(process);
            // 开启新的线程去进行阻塞等待,  join 是为了同步，即等待它运行完成
            worker.start();
            // join(waitTimeOut) returns after the timeout even if the process is still running. A
            // timeout of 0 waits indefinitely.
            worker.join(waitTimeOut); //等待其完成的命令
            // 当等待超时时，exit等于空，抛异常
            if (worker.exit != null) {
                status = worker.exit; //正常执行结果直接返回
            } else {
                // 超时了，抛异常
                throw new TimeoutException();
            }

            errorMsg = new StringBuilder();
            // The output streams are read only after the process has exited.
            successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));

            String lineStr;
            while ((lineStr = successResult.readLine()) != null) {
                // Lines are appended with no separator, so output "a\nb" becomes "ab".
                successMsg.append(lineStr);
                debug(" command line item : " + lineStr);
            }

            while ((lineStr = errorResult.readLine()) != null) {
                errorMsg.append(lineStr);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (dos != null) dos.close();
                if (successResult != null) successResult.close();
                if (errorResult != null) errorResult.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            //销毁进程
            if (process != null) {
                // The process is destroyed on every path, including a timeout, after the readers
                // are closed.
                process.destroy();
            }
        }
        debug(
                String.format(
                        Locale.CHINA, "execute command end,errorMsg:%s,and status %d: ", errorMsg, status));
        debug("-------解析ping结果--------" + successMsg.toString() + "--------------------");
        // The listener also receives the empty string after a timeout or an exception.
        tracerouteLocalIpListener.tracerouteLocalListener(successMsg.toString());
        return successMsg.toString();
    }

    /**
     * 日志打印
     */
    private static void debug(String msg) {
        // ISDEBUG is the constant true, so these messages are always logged.
        if (ISDEBUG) {
            Log.d(TAG, msg);
        }
    }

    /**
     * Blocks on waitFor off the calling thread, so that execute can give up after the timeout.
     */
    private static class Worker extends Thread {
        private final Process process;
        private Integer exit;

        private Worker(Process process) {
            this.process = process;
        }

        public void run() {
            try {
                // An interrupt leaves exit null, which execute treats as a timeout.
                exit = process.waitFor(); //process 进程
            } catch (InterruptedException ignore) {
            }
        }
    }

    /**
     * 是否是调试模式，即输出TAG内容
     */
    private static final boolean ISDEBUG = true;

    /**
     * @param tracerouteData
     * @return 处理后的每一组ip
     */
    public static List<String> dealTracerouteData(List<String> tracerouteData) {
        Pattern patternMatchTrace = Pattern.compile(MATCH_TRACE_IP);
        Pattern patternMatchPingIp = Pattern.compile(MATCH_PING_IP);
        List<String> tracerouteIpList = new ArrayList<>(); //新一组IP

        for (int i = 0; i < tracerouteData.size(); i++) {
            Matcher matcherTraceIp = patternMatchTrace.matcher(tracerouteData.get(i));
            if (matcherTraceIp.find()) {
                String ip = matcherTraceIp.group();
                tracerouteIpList.add(ip);
            } else {
                Matcher matcherPingIp = patternMatchPingIp.matcher(tracerouteData.get(i));
                if (matcherPingIp.find()) {
                    String ip = matcherPingIp.group();
                    tracerouteIpList.add(ip);
                } else {
                    String ip = "0";
                    tracerouteIpList.add(ip);
                }
            }
        }
        return tracerouteIpList;
    }

    /**
     * @param list ips
     * @return local ip
     */
    public static String getTracerouteIp(List<String> list) {
        String returnIp = "";
        // A first hop of "0" returns "0". Otherwise the list needs at least two entries, and three
        // when the first two hops share their first two octets.
        if (!list.get(0).equals("0")) {
            List<String> item1 = Arrays.asList(StringUtils.split(list.get(0), "."));
            if (!list.get(1).equals("0")) {
                List<String> item2 = Arrays.asList(StringUtils.split(list.get(1), "."));
                if (item2.get(1).equals(item1.get(1)) && item2.get(0).equals(item1.get(0))) {
                    List<String> item3 = Arrays.asList(StringUtils.split(list.get(2), "."));
                    if (!list.get(2).equals("0")) {
                        if (item3.get(1).equals(item1.get(1)) && item3.get(0).equals(item1.get(0))) {
                            returnIp = list.get(2);
                        } else if (list.get(1).equals("192.168.100.1") && list.get(0).equals("192.168.1.1")) {
                            returnIp = list.get(0);
                        } else {
                            returnIp = list.get(1);
                        }
                    } else {
                        if (list.get(1).equals("192.168.100.1") && list.get(0).equals("192.168.1.1")) {
                            returnIp = list.get(0);
                        } else {
                            returnIp = list.get(1);
                        }
                    }
                } else {
                    // If the second hop has different leading octets from the first, or is "0",
                    // the first hop is returned.
                    returnIp = list.get(0);
                }
            } else {
                returnIp = list.get(0);
            }
        } else {
            returnIp = "0";
        }
        return returnIp;
    }
}

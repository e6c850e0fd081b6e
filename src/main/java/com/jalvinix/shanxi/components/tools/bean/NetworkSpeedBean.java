/*
 * Holds one parsed reply to a network speed test: the command result, the PPPoE address and
 * account, and the current, peak, provider and session-maximum speeds. It also holds start and end
 * times, traffic totals, a failure code and the test state. Every value is a String, so speeds in
 * MBPS and sizes in MByte must be parsed before any arithmetic or comparison, and a missing key
 * leaves its field null. toString prints all fourteen fields in declaration order.
 */
package com.jalvinix.shanxi.components.tools.bean;

/**
 * 应答消息体： CmdType  消息类型
 * Status  0：成功
 * 3：操作失败（原因：异地控制功能需要登陆关联的家庭网关才能执行）
 * 4:该功能需要Session才能调用，Session未生效，或者失效
 * pppoeIP  PPPOE分配的IP地址
 * pppoeName PPPOE用户字符串
 * cspeed  当前网速（单位MBPS)
 * aspeed 测速峰值(当前Session上，运营本次已上报的测速结果中的最大值，单位MBPS)
 * bspeed 运营商提供的最高测速值(单位MBPS)
 * maxspeed  基于Session的网络测速的最大值(单位MBPS)
 * starttime  测试开始的时间
 * endtime     结束时间
 * totalsize    总的流量数据量（单位：MByte)
 * backgroundsize   后台流量实际流量
 * failcode        网络测速失败码 1:参数错误 2:其它错误
 * status  网络测速状态  0：初始化 1：测速中 2：测速完成 3测速异常失败
 */
public class NetworkSpeedBean {

    /**
     * CmdType : <string>
     * Status : <string>
     * pppoeIP : <string>
     * pppoeName : <string>
     * cspeed : <string>
     * aspeed : <string>
     * bspeed : <string>
     * maxspeed : <string>
     * starttime : <string>
     * endtime : <string>
     * totalsize : <string>
     * backgroundsize : <string>
     * failcode : <string>
     * status : <string>
     */

    private String CmdType;
    /**
     * Status is the command result (0, 3, 4), while the lowercase status field further down is the
     * test state (0 to 3). The two names differ only in case, so reading the wrong one silently
     * mixes the two code sets.
     */
    private String Status;
    private String pppoeIP;
    private String pppoeName;
    private String cspeed;
    private String aspeed;
    private String bspeed;
    private String maxspeed;
    private String starttime;
    private String endtime;
    private String totalsize;
    private String backgroundsize;
    private String failcode;
    /**
     * This lowercase status has the accessors getstatus and setstatus so they do not clash with
     * getStatus and setStatus for the capitalized field.
     */
    private String status;



    @Override
    public String toString() {
        return "NetworkSpeedBean{" +
                "CmdType='" + CmdType + '\'' +
                ", Status='" + Status + '\'' +
                ", pppoeIP='" + pppoeIP + '\'' +
                ", pppoeName='" + pppoeName + '\'' +
                ", cspeed='" + cspeed + '\'' +
                ", aspeed='" + aspeed + '\'' +
                ", bspeed='" + bspeed + '\'' +
                ", maxspeed='" + maxspeed + '\'' +
                ", starttime='" + starttime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", totalsize='" + totalsize + '\'' +
                ", backgroundsize='" + backgroundsize + '\'' +
                ", failcode='" + failcode + '\'' +
                ", status='" + status + '\'' +
                '}';
    }

    /**
     * getstatus returns the test state, not the command result. A reply can carry Status "0" for a
     * successful command while status is still "1", meaning the test is running.
     */
    public String getstatus() {
        return status;
    }

    public void setstatus(String status) {
        this.status = status;
    }

    public String getCmdType() {
        return CmdType;
    }

    public void setCmdType(String CmdType) {
        this.CmdType = CmdType;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getPppoeIP() {
        return pppoeIP;
    }

    public void setPppoeIP(String pppoeIP) {
        this.pppoeIP = pppoeIP;
    }

    public String getPppoeName() {
        return pppoeName;
    }

    public void setPppoeName(String pppoeName) {
        this.pppoeName = pppoeName;
    }

    /**
     * The four speed getters return raw strings. For example, aspeed "85.3" and bspeed "100" need
     * parsing before checking whether the measured peak reached the provider figure.
     */
    public String getCspeed() {
        return cspeed;
    }

    public void setCspeed(String cspeed) {
        this.cspeed = cspeed;
    }

    public String getAspeed() {
        return aspeed;
    }

    public void setAspeed(String aspeed) {
        this.aspeed = aspeed;
    }

    public String getBspeed() {
        return bspeed;
    }

    public void setBspeed(String bspeed) {
        this.bspeed = bspeed;
    }

    public String getMaxspeed() {
        return maxspeed;
    }

    public void setMaxspeed(String maxspeed) {
        this.maxspeed = maxspeed;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getTotalsize() {
        return totalsize;
    }

    public void setTotalsize(String totalsize) {
        this.totalsize = totalsize;
    }

    public String getBackgroundsize() {
        return backgroundsize;
    }

    public void setBackgroundsize(String backgroundsize) {
        this.backgroundsize = backgroundsize;
    }

    public String getFailcode() {
        return failcode;
    }

    public void setFailcode(String failcode) {
        this.failcode = failcode;
    }

}

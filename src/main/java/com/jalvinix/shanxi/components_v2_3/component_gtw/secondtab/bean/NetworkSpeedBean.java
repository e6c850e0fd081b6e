/*
 * Holds one set of text values for a network speed result: a command type, two separately stored
 * status strings, address and name text, several speed readings, start and end times, sizes and a
 * failure code. Each field is a String behind a plain getter and setter pair, with no parsing,
 * checking or defaults, so an unset field reads as null. Nothing here turns the speed, time or
 * size text into numbers; a caller that needs arithmetic must parse the strings itself. toString
 * prints all fourteen fields.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

public class NetworkSpeedBean {
    private String CmdType;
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
     * Status and status are two distinct fields that differ only in the case of the first letter.
     * getStatus and setStatus use Status, while getstatus and setstatus use this one, so setting
     * one leaves the other unchanged.
     */
    private String status;



    /**
     * Builds the text by string concatenation, so a null field appears as the word null inside the
     * quotes; an unset failcode, for example, shows as failcode='null'. A field added to the class
     * appears here only if it is also added to this method.
     */
    @Override
    public String  toString() {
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
     * The lowercase s matters: this reads the lowercase status field, not the value returned by
     * getStatus.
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

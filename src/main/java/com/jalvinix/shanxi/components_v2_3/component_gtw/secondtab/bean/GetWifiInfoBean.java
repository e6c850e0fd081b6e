/*
 * Holds one wireless configuration as strings: SSID, password, encryption, power level, channel
 * and an enable flag, plus a command type and a status. Numeric-looking values such as channel and
 * power level are kept as text with no parsing. Callers convert them themselves and must handle
 * null for any field never set. Unlike several beans beside it, this class has no toString and no
 * SequenceId field.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

public class GetWifiInfoBean {

    private String CmdType;
    private String Status;
    private String SSID;
    private String PWD;
    private String ENCRYPT;
    private String PowerLevel;
    private String Channel;
    private String Enable;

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

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getPWD() {
        return PWD;
    }

    public void setPWD(String PWD) {
        this.PWD = PWD;
    }

    public String getENCRYPT() {
        return ENCRYPT;
    }

    public void setENCRYPT(String ENCRYPT) {
        this.ENCRYPT = ENCRYPT;
    }

    public String getPowerLevel() {
        return PowerLevel;
    }

    public void setPowerLevel(String PowerLevel) {
        this.PowerLevel = PowerLevel;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String Channel) {
        this.Channel = Channel;
    }

    public String getEnable() {
        return Enable;
    }

    /**
     * The parameter is the lower-case enable, so the assignment reaches the capitalised field
     * without a this prefix.
     */
    public void setEnable(String enable) {
        Enable = enable;
    }
}

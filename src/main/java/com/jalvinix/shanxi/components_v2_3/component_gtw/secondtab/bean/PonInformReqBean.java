/*
 * Carries a command type, sequence id and status together with Temperature, Voltage, Current,
 * TXPower and RXPower readings. Each value is a String kept exactly as set, with no unit attached
 * and no numeric conversion. A caller that compares or formats readings must parse the text and
 * handle null for any field never set.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

public class PonInformReqBean {

    private String CmdType;
    private String SequenceId;
    private String Status;
    /**
     * Stored as text: a value set as "45.2" stays the string "45.2" until a caller parses it.
     */
    private String Temperature;
    private String Voltage;
    private String Current;
    private String TXPower;
    private String RXPower;

    public String getCmdType() {
        return CmdType;
    }

    public void setCmdType(String CmdType) {
        this.CmdType = CmdType;
    }

    public String getSequenceId() {
        return SequenceId;
    }

    public void setSequenceId(String SequenceId) {
        this.SequenceId = SequenceId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getTemperature() {
        return Temperature;
    }

    public void setTemperature(String Temperature) {
        this.Temperature = Temperature;
    }

    public String getVoltage() {
        return Voltage;
    }

    public void setVoltage(String Voltage) {
        this.Voltage = Voltage;
    }

    public String getCurrent() {
        return Current;
    }

    public void setCurrent(String Current) {
        this.Current = Current;
    }

    public String getTXPower() {
        return TXPower;
    }

    public void setTXPower(String TXPower) {
        this.TXPower = TXPower;
    }

    public String getRXPower() {
        return RXPower;
    }

    public void setRXPower(String RXPower) {
        this.RXPower = RXPower;
    }
}

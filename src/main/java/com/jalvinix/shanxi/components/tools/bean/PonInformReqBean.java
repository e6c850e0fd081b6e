/*
 * Holds one parsed reply with optical-module readings: temperature, supply voltage, current, and
 * transmit and receive power, plus the command type, sequence number and result code. All readings
 * are Strings in the units documented above, so a caller parses them before use; for example,
 * Voltage "3300" is 3300 mV, or 3.3 V. Unlike the other reply beans it has no toString, so logging
 * an instance shows only the default class name and hash.
 */
package com.jalvinix.shanxi.components.tools.bean;

/**
 * 应答消息体     CmdType  消息类型
 *              SequenceId 序列号
 *              Status   0：成功/异常
 *                       3：操作失败
 *                       4：鉴权失败
 *              Temperature POM模块内部温度（单位 摄氏度）
 *              Voltage   供电电压 单位：毫伏（mV）
 *              Current   电流 单位：毫安 （mA）
 *              TXPower   发射光功率 单位：dBm
 *              RXPower   接收光功率  单位：dBm
 */
public class PonInformReqBean {

    private String CmdType;
    private String SequenceId;
    private String Status;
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

    /**
     * The lower-camel parameter differs in case from the capitalized field, so no this prefix is
     * needed.
     */
    public void setSequenceId(String sequenceId) {
        SequenceId = sequenceId;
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

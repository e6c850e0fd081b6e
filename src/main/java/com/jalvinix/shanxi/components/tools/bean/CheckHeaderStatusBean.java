/*
 * Holds one parsed reply to a gateway self-check request: the command result, the per-part check
 * states, the optical reading, the four LAN link flags and a failure text. Every value is kept as
 * a String, numeric codes included, so readers compare against strings such as "3" or parse them
 * first. Any key missing from the reply leaves its field null. The class has only accessors, with
 * no logic or validation, so interpreting the codes documented above is left entirely to the
 * caller.
 */
package com.jalvinix.shanxi.components.tools.bean;

/**
 * 应答消息体         CmdType   消息类型
 *                  SequenceId 序列号  请求消息对应应答消息中会有该字段
 *                  Status   0：成功/异常（需要查看详细产业情况）
 *                            3：操作失败（失败原因:异地控制功能需要登陆关联的家庭网关才能执行）
 *                            4:鉴权失败(该功能需要Session才能调用，Session未生效，或者失效)
 *                  CPUStatus    CPU检测结果： 0:未检测
 *                                            1:检测中
 *                                            2:异常
 *                                            3:正常
 *                  WIFIStatus   WIFI使用检测结果
 *                                            0:未检测
 *                                            1:检测中
 *                                            2:异常
 *                                            3:正常
 *                  LSWStatus    LSW使用检测结果
 *                                            0:未检测
 *                                            1:检测中
 *                                            2:异常
 *                                            3:正常
 *                  CodecStatus  Codec芯片检测结果
 *                                            0:未检测
 *                                            1:检测中
 *                                            2:异常
 *                                            3:正常
 *                  OpticStatus   光信号接收强度
 *                                            -99 光检测失败
 *                                            -98 光检测中
 *                                            其他正常数值-20~0
 *                  LAN1Status   0未连接1已连接
 *                  LAN2Status   0未连接1已连接
 *                  LAN3Status   0未连接1已连接
 *                  LAN4Status   0未连接1已连接
 *
 *                  FailReason 操作失败的具体原因
 */
public class CheckHeaderStatusBean {

    /**
     * CmdType : <string>
     * Status : <string>
     * CPUStatus : <string>
     * WIFIStatus : <string>
     * LSWStatus : <string>
     * CodecStatus : <string>
     * OpticStatus : <string>
     * LAN1Status : <string>
     * LAN2Status : <string>
     * LAN3Status : <string>
     * LAN4Status : <string>
     */

    private String CmdType;
    /**
     * SequenceId is absent from the key list above but documented in the class comment. The field
     * names keep the exact casing of the reply keys, so renaming a field breaks its match with the
     * key it is meant to hold.
     */
    private String SequenceId;
    private String Status;
    private String CPUStatus;
    private String WIFIStatus;
    private String LSWStatus;
    private String CodecStatus;
    /**
     * OpticStatus mixes two sentinel strings with real readings, so a caller must check for "-99"
     * and "-98" before treating the parsed number as a strength within -20 to 0.
     */
    private String OpticStatus;
    private String LAN1Status;
    private String LAN2Status;
    private String LAN3Status;
    private String LAN4Status;

    /**
     * FailReason carries the failure text documented above but is missing from the key list. It
     * stays null when the reply has no such key.
     */
    private String FailReason;


    public String getFailReason() {
        return FailReason;
    }

    /**
     * The parameter is lower-camel case while the field is capitalized, so the assignment needs no
     * this prefix; setSequenceId below follows the same pattern.
     */
    public void setFailReason(String failReason) {
        FailReason = failReason;
    }

    public String getCmdType() {
        return CmdType;
    }

    public void setCmdType(String CmdType) {
        this.CmdType = CmdType;
    }

    public String getSequenceId() {
        return SequenceId;
    }

    public void setSequenceId(String sequenceId) {
        SequenceId = sequenceId;
    }


    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getCPUStatus() {
        return CPUStatus;
    }

    public void setCPUStatus(String CPUStatus) {
        this.CPUStatus = CPUStatus;
    }

    public String getWIFIStatus() {
        return WIFIStatus;
    }

    public void setWIFIStatus(String WIFIStatus) {
        this.WIFIStatus = WIFIStatus;
    }

    public String getLSWStatus() {
        return LSWStatus;
    }

    public void setLSWStatus(String LSWStatus) {
        this.LSWStatus = LSWStatus;
    }

    public String getCodecStatus() {
        return CodecStatus;
    }

    public void setCodecStatus(String CodecStatus) {
        this.CodecStatus = CodecStatus;
    }

    public String getOpticStatus() {
        return OpticStatus;
    }

    public void setOpticStatus(String OpticStatus) {
        this.OpticStatus = OpticStatus;
    }

    public String getLAN1Status() {
        return LAN1Status;
    }

    public void setLAN1Status(String LAN1Status) {
        this.LAN1Status = LAN1Status;
    }

    public String getLAN2Status() {
        return LAN2Status;
    }

    public void setLAN2Status(String LAN2Status) {
        this.LAN2Status = LAN2Status;
    }

    public String getLAN3Status() {
        return LAN3Status;
    }

    public void setLAN3Status(String LAN3Status) {
        this.LAN3Status = LAN3Status;
    }

    public String getLAN4Status() {
        return LAN4Status;
    }

    public void setLAN4Status(String LAN4Status) {
        this.LAN4Status = LAN4Status;
    }
}

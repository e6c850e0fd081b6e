/*
 * Holds one status report as plain strings: a command type, a sequence id, an overall status with
 * a fail reason, and one status value per component (CPU, LSW, optic, codec, four LAN ports and
 * Wi-Fi). Each field is reached only through its own getter and setter, with no checks, conversion
 * or defaults. A field therefore stays null until its setter runs, and any string, empty included,
 * is kept exactly as given. There is no toString override, so printing an instance shows only the
 * class name and hash code.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

public class CheckHeaderStatusBean {

    /**
     * FailReason sits beside Status, but nothing here links the two. A caller has to decide for
     * itself when a reason applies, for example only when Status reports a failure.
     */
    private String FailReason;
    private String CmdType;
    private String SequenceId;
    private String Status;
    private String CPUStatus;
    private String LSWStatus;
    private String OpticStatus;
    private String CodecStatus;
    /**
     * The four LAN ports are separate fields rather than a list. Supporting another port means
     * adding a field plus a getter and setter, and a caller that loops over ports must call each
     * getter by name.
     */
    private String LAN1Status;
    private String LAN2Status;
    private String LAN3Status;
    private String LAN4Status;
    private String WIFIStatus;

    public String getFailReason() {
        return FailReason;
    }

    public void setFailReason(String FailReason) {
        this.FailReason = FailReason;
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

    public void setSequenceId(String SequenceId) {
        this.SequenceId = SequenceId;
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

    /**
     * The accessors are declared in a different order from the fields. The order has no effect on
     * behaviour.
     */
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

/*
 * Carries a gateway's system information (software and hardware versions, product class, uplink,
 * MAC, GPONSN and running time) together with a command type and a status. All nine fields are
 * strings that are set and read one at a time, with no parsing or validation. RUNNINGTIME, for
 * instance, stays text, so any arithmetic on it needs the caller to convert it first. The class is
 * Serializable and prints all of its fields in one toString call.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

import java.io.Serializable;

public class GtwSystemInfoBean implements Serializable {

    private String CmdType;
    private String Status;
    private String SWVersion;
    private String HDVersion;
    private String ProductClass;
    private String UPLink;
    private String MAC;
    private String GPONSN;
    private String RUNNINGTIME;

    /**
     * Each string field is wrapped in single quotes. A null field prints as 'null' and an empty
     * one as '', so the two cases can be told apart in logs.
     */
    @Override
    public String toString() {
        return "GtwSystemInfoBean{" +
                "CmdType='" + CmdType + '\'' +
                ", Status='" + Status + '\'' +
                ", SWVersion='" + SWVersion + '\'' +
                ", HDVersion='" + HDVersion + '\'' +
                ", ProductClass='" + ProductClass + '\'' +
                ", UPLink='" + UPLink + '\'' +
                ", MAC='" + MAC + '\'' +
                ", GPONSN='" + GPONSN + '\'' +
                ", RUNNINGTIME='" + RUNNINGTIME + '\'' +
                '}';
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

    public String getSWVersion() {
        return SWVersion;
    }

    public void setSWVersion(String SWVersion) {
        this.SWVersion = SWVersion;
    }

    public String getHDVersion() {
        return HDVersion;
    }

    public void setHDVersion(String HDVersion) {
        this.HDVersion = HDVersion;
    }

    public String getProductClass() {
        return ProductClass;
    }

    public void setProductClass(String ProductClass) {
        this.ProductClass = ProductClass;
    }

    public String getUPLink() {
        return UPLink;
    }

    public void setUPLink(String UPLink) {
        this.UPLink = UPLink;
    }

    public String getMAC() {
        return MAC;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }

    public String getGPONSN() {
        return GPONSN;
    }

    public void setGPONSN(String GPONSN) {
        this.GPONSN = GPONSN;
    }

    public String getRUNNINGTIME() {
        return RUNNINGTIME;
    }

    public void setRUNNINGTIME(String RUNNINGTIME) {
        this.RUNNINGTIME = RUNNINGTIME;
    }
}

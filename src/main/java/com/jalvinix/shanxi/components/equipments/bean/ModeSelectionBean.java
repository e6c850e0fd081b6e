/*
 * Holds a reply whose Name list carries mode names as plain strings, next to its command type,
 * sequence id and status, and dumps all four through toString.
 */
package com.jalvinix.shanxi.components.equipments.bean;

import java.util.List;

public class ModeSelectionBean {

    /**
     * CmdType : ModeSelectionReturn
     * SequenceId : 29a925a7-f507-4b38-8f6b-821e35658f51
     * Status : 0
     * Name : ["FAVORITE","FACTORY_DEFAULT","OTHER","搜索","海尔官网","test","模式名称61c"]
     */

    @Override
    public String toString() {
        return "ModeSelectionBean{" +
                "CmdType='" + CmdType + '\'' +
                ", SequenceId='" + SequenceId + '\'' +
                ", Status='" + Status + '\'' +
                ", Name=" + Name +
                '}';
    }

    private String CmdType;
    private String SequenceId;
    private String Status;
    /**
     * Names keep reply order and, as the sample shows, can mix upper-case identifiers with free
     * text in any language; duplicates and nulls pass through unfiltered, and the list itself is
     * null until set.
     */
    private List<String> Name;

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

    public List<String> getName() {
        return Name;
    }

    public void setName(List<String> Name) {
        this.Name = Name;
    }
}

/*
 * Holds a reply with a command type, a sequence id, a status and a list of name strings. The list
 * is stored by reference and may be null. toString renders it through List.toString, so two names
 * print as [a, b] and an unset list prints as null. Unlike GetAttchNameBean, this class is not
 * Serializable.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

import java.util.List;

public class ModeSelectionBean {

    private String CmdType;
    private String SequenceId;
    private String Status;
    private List<String> Name;

    @Override
    public String toString() {
        return "ModeSelectionBean{"
                + "CmdType='" + CmdType + '\''
                + ", SequenceId='" + SequenceId + '\''
                + ", Status='" + Status + '\''
                + ", Name=" + Name
                + '}';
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

    public List<String> getName() {
        return Name;
    }

    public void setName(List<String> Name) {
        this.Name = Name;
    }
}

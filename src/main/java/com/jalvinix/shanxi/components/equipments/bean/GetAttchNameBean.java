/*
 * Holds a reply that lists devices by MAC, each with a display name and device type, plus a
 * selection flag that the sample reply does not contain. toString prints all of it, nested entries
 * included, for debugging.
 */
package com.jalvinix.shanxi.components.equipments.bean;

import java.util.List;

public class GetAttchNameBean {


    /**
     * CmdType : GetAttchNameReturn
     * SequenceId : 1bf4429b-30eb-4cc5-9250-00f7de3b2c3d
     * Status : 0
     * NameList : [{"MAC":"...","Name":"TEST1","DevType":"未知设备"}]
     */

    private String CmdType;
    private String SequenceId;
    /**
     * Status text is stored as given; "0" in the sample is a string, not a number.
     */
    private String Status;
    /**
     * Stays null until set, so check before looping over entries.
     */
    private List<NameListBean> NameList;

    /**
     * Each NameListBean prints through its own toString, so the selection flag of every entry
     * shows in the output.
     */
    @Override
    public String toString() {
        return "GetAttchNameBean{" +
                "CmdType='" + CmdType + '\'' +
                ", SequenceId='" + SequenceId + '\'' +
                ", Status='" + Status + '\'' +
                ", NameList=" + NameList +
                '}';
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

    public List<NameListBean> getNameList() {
        return NameList;
    }

    public void setNameList(List<NameListBean> NameList) {
        this.NameList = NameList;
    }

    /**
     * isSelect is public, starts false on every new entry, and can be changed directly or through
     * setSelect; toString reports it along with the reply fields.
     */
    public static class NameListBean {
        /**
         * Name : TEST1
         * DevType : 未知设备
         */
        public boolean isSelect;

        @Override
        public String toString() {
            return "NameListBean{" +
                    "MAC='" + MAC + '\'' +
                    ", Name='" + Name + '\'' +
                    ", DevType='" + DevType + '\'' +
                    ", isSelect=" + isSelect +
                    '}';
        }

        /**
         * The accessor pair isSelect()/setSelect follows boolean bean naming, so the property
         * reads as select while the field itself is named isSelect.
         */
        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        private String MAC;
        private String Name;
        /**
         * DevType is plain text, like the label in the sample, so compare it as a string.
         */
        private String DevType;

        public String getMAC() {
            return MAC;
        }

        public void setMAC(String MAC) {
            this.MAC = MAC;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getDevType() {
            return DevType;
        }

        public void setDevType(String DevType) {
            this.DevType = DevType;
        }
    }
}

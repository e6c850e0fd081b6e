/*
 * Holds command type, sequence id and status text, plus a list that pairs each MAC string with a
 * template name. All values are plain Strings stored as given, and no lookup or check links the
 * two levels.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

import java.util.List;

public class ParControlDevsBean {

    private String CmdType;
    private String SequenceId;
    private String Status;
    private List<TemplateNameListBean> TemplateNameList;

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

    /**
     * Returns the same list reference that was passed to the setter, so edits made through it show
     * up here; it is null if never set.
     */
    public List<TemplateNameListBean> getTemplateNameList() {
        return TemplateNameList;
    }

    public void setTemplateNameList(List<TemplateNameListBean> TemplateNameList) {
        this.TemplateNameList = TemplateNameList;
    }

    /**
     * One entry of the template list; nothing stops two entries from sharing the same MAC.
     */
    public static class TemplateNameListBean {

        private String MAC;
        private String TemplateName;

        public String getMAC() {
            return MAC;
        }

        public void setMAC(String MAC) {
            this.MAC = MAC;
        }

        public String getTemplateName() {
            return TemplateName;
        }

        public void setTemplateName(String TemplateName) {
            this.TemplateName = TemplateName;
        }
    }
}

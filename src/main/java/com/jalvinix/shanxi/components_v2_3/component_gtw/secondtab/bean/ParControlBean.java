/*
 * Groups a named parameter list with the grid items shown under it, and each item carries a
 * command type, a picture name and a MAC string. Both classes only store what callers set.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

import java.util.List;

public class ParControlBean {
    String parName;//参数列表名称
    /**
     * Like parName, this field is package-private, so code in the same package can bypass the
     * setter; it is null until set.
     */
    List<ParControlGridViewBean> toolsGridViewBeans;


    public static class ParControlGridViewBean {
        private String cmdType;
        private String picName;
        private String mac;

        public String getCmdType() {
            return cmdType;
        }

        public void setCmdType(String cmdType) {
            this.cmdType = cmdType;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }
    }

    public String getParName() {
        return parName;
    }

    public void setParName(String parName) {
        this.parName = parName;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * bean.
     */
    public List<ParControlGridViewBean> getToolsGridViewBeans() {
        return toolsGridViewBeans;
    }

    public void setToolsGridViewBeans(List<ParControlGridViewBean> toolsGridViewBeans) {
        this.toolsGridViewBeans = toolsGridViewBeans;
    }
}

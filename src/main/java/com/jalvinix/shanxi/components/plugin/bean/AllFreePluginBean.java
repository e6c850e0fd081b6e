/*
 * Serializable response model for a plugin list. It holds a code and a data block, which carries a
 * total and a list of rows. Each row describes one plugin's code, name, type name, version, image
 * URL, state and install state. Only imgUrl and state have setters, so they are the only row
 * values callers can change. Everything else is read-only here.
 */
package com.jalvinix.shanxi.components.plugin.bean;

import java.io.Serializable;
import java.util.List;

public class AllFreePluginBean implements Serializable {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int total;
        private List<RowsBean> rows;

        /**
         * total is a separate number from rows.size(), and nothing here keeps them in step.
         */
        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            // Returns the field as is, so it is null unless whatever populates this object fills
            // it.
            return rows;
        }

        public static class RowsBean implements Serializable {

            private String code;
            private String name;
            private String typeName;
            private String version;
            private String imgUrl;
            private int state;
            private int installState;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getVersion() {
                return version;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public int getInstallState() {
                return installState;
            }
        }
    }
}

/*
 * Read-only wrapper whose nested data object carries one status string.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

import java.io.Serializable;

public class GtwIsBindStatusBean implements Serializable {

    /**
     * There is no setter, so data can only be filled reflectively, for example by Gson or Java
     * deserialization.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}

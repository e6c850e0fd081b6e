/*
 * Read-only response holder whose nested data object has areaCode, testUrl, reportUrl and
 * downloadUrl strings. There are no setters, so the values arrive only through reflective
 * deserialization such as Gson's, and any field missing from the input stays null.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

import java.io.Serializable;

public class SpeedUrlBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String areaCode;
        private String testUrl;
        private String reportUrl;
        private String downloadUrl;

        public String getAreaCode() {
            return areaCode;
        }

        public String getTestUrl() {
            return testUrl;
        }

        public String getReportUrl() {
            return reportUrl;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}

/*
 * Read-only shape of a paged home promotion response: data holds a total and a list of rows, and
 * each row gives a position, URL, type and text content. Only getters exist, so nothing in these
 * classes sets the fields.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeProinfoBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * total is stored as received and is not computed from the size of rows.
         */
        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {

            private String position;
            private String promotionInfUrl;
            private String promotionInfType;
            private String content;

            public String getPosition() {
                return position;
            }

            public String getPromotionInfUrl() {
                return promotionInfUrl;
            }

            public String getPromotionInfType() {
                return promotionInfType;
            }

            public String getContent() {
                return content;
            }
        }
    }
}

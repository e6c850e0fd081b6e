/*
 * Model of a paged progress-detail response whose rows each hold an operation result and its time,
 * both kept as strings.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean;

import java.io.Serializable;
import java.util.List;

public class ProgressQueryDetailBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int total;
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {

            private String operResult;
            /**
             * operTime is never parsed here, so any ordering of rows comes from the received data.
             */
            private String operTime;

            public String getOperResult() {
                return operResult;
            }

            public String getOperTime() {
                return operTime;
            }
        }
    }
}

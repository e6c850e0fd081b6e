/*
 * Model of a paged order-progress list: data carries a total and rows, and each row identifies one
 * order by its center id, state, type, phone number and creation date.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean;

import java.io.Serializable;
import java.util.List;

public class ProgressQueryListBean implements Serializable {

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

            /**
             * Every row field is a String, including state and date, so any comparison on them is
             * textual unless callers convert the values.
             */
            private String orderCenterId;
            private String orderState;
            private String orderType;
            private String telNum;
            private String createDate;

            public String getOrderCenterId() {
                return orderCenterId;
            }

            public String getOrderState() {
                return orderState;
            }

            public String getOrderType() {
                return orderType;
            }

            public String getTelNum() {
                return telNum;
            }

            public String getCreateDate() {
                return createDate;
            }
        }
    }
}

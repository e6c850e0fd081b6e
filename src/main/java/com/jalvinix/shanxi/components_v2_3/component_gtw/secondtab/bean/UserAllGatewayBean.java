/*
 * Read-only response holder with a code and a message, plus a data object holding a total count
 * and a list of rows; each row carries mac, routeName, routeCode, sn, ctlPlatformIp, bindType and
 * provinceCode strings. No setters exist, so every value comes from reflective deserialization
 * such as GsonUtil.GsonToBean.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

import java.io.Serializable;
import java.util.List;

public class UserAllGatewayBean implements Serializable {

    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * total is a separate int and is not derived from rows, so it can differ from rows.size();
         * it reads 0 when it is absent.
         */
        private int total;
        /**
         * rows stays null, not empty, when the input has no rows, so check for null before
         * iterating.
         */
        private List<RowsBean> rows;

        public int getTotal() {
            return total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {

            private String mac;
            private String routeName;
            private String routeCode;
            private String sn;
            private String ctlPlatformIp;
            private String bindType;
            private String provinceCode;

            public String getMac() {
                return mac;
            }

            public String getRouteName() {
                return routeName;
            }

            public String getRouteCode() {
                return routeCode;
            }

            public String getSn() {
                return sn;
            }

            public String getCtlPlatformIp() {
                return ctlPlatformIp;
            }

            public String getBindType() {
                return bindType;
            }

            public String getProvinceCode() {
                return provinceCode;
            }
        }
    }
}

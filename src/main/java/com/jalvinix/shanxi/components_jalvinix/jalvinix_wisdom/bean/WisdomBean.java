/*
 * Serializable tree of service offerings in three nested lists, each read through getRows().
 * data.rows holds services, each service's serviceItem.rows holds its items, and each item's
 * itemContent.rows holds content lines. Every getter returns the stored reference. isChecked is
 * the only value with a setter, so an item's checked state can be changed on the loaded tree.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.bean;

import java.io.Serializable;
import java.util.List;

public class WisdomBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Root payload; its rows are the top-level services.
     */
    public static class DataBean implements Serializable {

        private List<RowsBeanXX> rows;

        public List<RowsBeanXX> getRows() {
            return rows;
        }

        /**
         * One service: a display name plus its item group under serviceItem.
         */
        public static class RowsBeanXX implements Serializable {

            private String serviceName;
            private ServiceItemBean serviceItem;

            public String getServiceName() {
                return serviceName;
            }

            public ServiceItemBean getServiceItem() {
                return serviceItem;
            }

            /**
             * Holder of the service's item list.
             */
            public static class ServiceItemBean implements Serializable {

                private List<RowsBeanX> rows;

                public List<RowsBeanX> getRows() {
                    return rows;
                }

                /**
                 * One selectable item. isChecked is a String rather than a boolean, so any code
                 * testing it must compare text.
                 */
                public static class RowsBeanX implements Serializable {

                    private String itemId;
                    private String itemName;
                    private String itemSupplement;
                    private String isChecked;
                    private ItemContentBean itemContent;

                    public String getItemId() {
                        return itemId;
                    }

                    public String getItemName() {
                        return itemName;
                    }

                    public String getItemSupplement() {
                        return itemSupplement;
                    }

                    public String getIsChecked() {
                        return isChecked;
                    }

                    public void setIsChecked(String isChecked) {
                        this.isChecked = isChecked;
                    }

                    public ItemContentBean getItemContent() {
                        return itemContent;
                    }

                    /**
                     * Holder of an item's content lines.
                     */
                    public static class ItemContentBean implements Serializable {

                        private List<RowsBean> rows;

                        public List<RowsBean> getRows() {
                            return rows;
                        }

                        /**
                         * One content line: title, price description and supplement, all Strings.
                         */
                        public static class RowsBean implements Serializable {

                            private String title;
                            private String priceDescribe;
                            private String supplement;

                            public String getTitle() {
                                return title;
                            }

                            public String getPriceDescribe() {
                                return priceDescribe;
                            }

                            public String getSupplement() {
                                return supplement;
                            }
                        }
                    }
                }
            }
        }
    }
}

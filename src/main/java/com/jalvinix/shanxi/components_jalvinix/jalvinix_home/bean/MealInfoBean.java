/*
 * Read-only model of a paged package response: data wraps a total and a list of rows. Each row
 * describes one package by city code, type, unit, price, cycle and bandwidth.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean;

import java.io.Serializable;
import java.util.List;

public class MealInfoBean implements Serializable {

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

            private String cityCode;
            private String mealType;
            private String unit;
            /**
             * price and bandWidth are ints, so they are 0 when never assigned, while the String
             * fields are null in that case.
             */
            private int price;
            private String mealCycle;
            private int bandWidth;

            public String getCityCode() {
                return cityCode;
            }

            public String getMealType() {
                return mealType;
            }

            public String getUnit() {
                return unit;
            }

            public int getPrice() {
                return price;
            }

            public String getMealCycle() {
                return mealCycle;
            }

            public int getBandWidth() {
                return bandWidth;
            }
        }
    }
}

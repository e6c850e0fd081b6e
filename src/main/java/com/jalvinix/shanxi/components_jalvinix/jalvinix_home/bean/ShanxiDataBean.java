/*
 * Three-level region tree: the root lists cities, and each city has a name, a code and its own
 * list of countryes entries, each with a name and a code.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean;

import java.io.Serializable;
import java.util.List;

public class ShanxiDataBean implements Serializable {

    private List<CitysBean> citys;

    public List<CitysBean> getCitys() {
        return citys;
    }

    public static class CitysBean implements Serializable {

        private String cityname;
        private String citycode;
        /**
         * Nested list per city; it is null rather than empty when never assigned.
         */
        private List<CountryesBean> countryes;

        public String getCityname() {
            return cityname;
        }

        public String getCitycode() {
            return citycode;
        }

        public List<CountryesBean> getCountryes() {
            return countryes;
        }

        public static class CountryesBean implements Serializable {

            private String countryname;
            private String countrycode;

            public String getCountryname() {
                return countryname;
            }

            public String getCountrycode() {
                return countrycode;
            }
        }
    }
}

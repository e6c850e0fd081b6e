// Stand-in for the Baidu location SDK (com.baidu.location.BDLocation): a position fix with its address parts.
package com.baidu.location;

public class BDLocation {
    private String addrStr, country, province, city, district, street;

    /**
     * Nothing sets these fields in this stub, so every getter gives null.
     */
    public String getAddrStr() { return addrStr; }

    public String getCountry() { return country; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getStreet() { return street; }
}

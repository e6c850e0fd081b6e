// Stand-in for the Baidu location SDK (com.baidu.location.LocationClientOption): the options a location request names.
package com.baidu.location;

public class LocationClientOption {

    public void setIsNeedAddress(boolean isNeedAddress) {
    }
}

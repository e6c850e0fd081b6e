// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient): a location device with no position source, so no fix is ever reported to the listener.
package com.baidu.location;

import android.content.Context;

public class LocationClient {

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
    }

    public void stop() {
    }
}

// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient): a location device with no position source; start/stop are kept, no fix is ever reported.
package com.baidu.location;

import android.content.Context;

public class LocationClient {
    private BDAbstractLocationListener listener;
    private LocationClientOption option;
    private volatile boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}

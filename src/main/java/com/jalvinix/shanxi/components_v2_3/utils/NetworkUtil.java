/*
 * Static facade that forwards connectivity checks unchanged to NetworkUtils.isAvailable and
 * NetworkUtils.isWifiConnected.
 */
package com.jalvinix.shanxi.components_v2_3.utils;

import android.content.Context;

import com.jalvinix.shanxi.utils.NetworkUtils;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isAvailable(context);
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkUtils.isWifiConnected(context);
    }
}

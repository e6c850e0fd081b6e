/*
 * Event carrying a fragment result's request code, result code and Bundle, all fixed by the
 * constructor.
 */
package com.jalvinix.shanxi.components_v2_3.event;

import android.os.Bundle;

/**
 * 把WalterMainFragment收到的onFragmentResult转给网络页
 */
public class NetworkFragmentResult {
    private int requestCode;
    private int resultCode;
    private Bundle data;

    public NetworkFragmentResult(int requestCode, int resultCode, Bundle data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        // The Bundle is kept by reference, so later changes the sender makes to it are visible
        // here.
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}

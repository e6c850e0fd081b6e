/*
 * Callback through which a component asks its host to open a DrawerLayout.
 */
package com.jalvinix.shanxi.base;

/**
 * 请求打开DrawerLayout的回调
 */
public interface OnOpenDrawerLayoutListener {
    void onOpen();
}

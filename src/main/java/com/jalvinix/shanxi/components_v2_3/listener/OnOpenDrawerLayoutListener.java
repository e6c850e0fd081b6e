/*
 * Declares one no-argument callback, onOpen, that implementers supply and callers invoke.
 */
package com.jalvinix.shanxi.components_v2_3.listener;

public interface OnOpenDrawerLayoutListener {
    void onOpen();
}

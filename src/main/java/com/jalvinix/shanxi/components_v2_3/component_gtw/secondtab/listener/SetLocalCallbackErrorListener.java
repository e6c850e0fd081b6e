/*
 * Declares a one-method callback that hands its implementer a blacklist string.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.listener;

public interface SetLocalCallbackErrorListener {
    void localCallbackErrorListener(String blackList);
}

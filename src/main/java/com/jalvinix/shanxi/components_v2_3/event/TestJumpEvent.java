/*
 * Event object carrying a single int type that is set once at construction.
 */
package com.jalvinix.shanxi.components_v2_3.event;

public class TestJumpEvent {
    private int type;

    public TestJumpEvent(int type) {
        this.type = type;
    }
}

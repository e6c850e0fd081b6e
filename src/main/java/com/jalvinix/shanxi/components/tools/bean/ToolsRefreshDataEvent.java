/*
 * Immutable event holding a single flag that is set once in the constructor and only read
 * afterwards.
 */
package com.jalvinix.shanxi.components.tools.bean;

public class ToolsRefreshDataEvent {
    private boolean isChange;

    public ToolsRefreshDataEvent(boolean isChange) {
        this.isChange = isChange;
    }

    public boolean isChange() {
        return isChange;
    }
}

/*
 * Pairs a left-side text with a done-status text for one row; both fields are package-private
 * Strings that toString prints.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

public class ParTimeSetBean {
    String leftContent;
    /**
     * Kept as a String rather than a boolean, so callers must compare the text to decide whether a
     * row is done.
     */
    String isDoneStatus;

    @Override
    public String  toString() {
        return "ParTimeSetBean{" +
                "leftContent='" + leftContent + '\'' +
                ", isDoneStatus='" + isDoneStatus + '\'' +
                '}';
    }

    public String getLeftContent() {
        return leftContent;
    }

    public void setLeftContent(String leftContent) {
        this.leftContent = leftContent;
    }

    public String getIsDoneStatus() {
        return isDoneStatus;
    }

    public void setIsDoneStatus(String isDoneStatus) {
        this.isDoneStatus = isDoneStatus;
    }
}

/*
 * Pairs a content string with a status string. isDoneStatus is text rather than a boolean, so
 * callers decide which values count as done.
 */
package com.jalvinix.shanxi.components.equipments.bean;

public class ParTimeSetBean {
    @Override
    public String toString() {
        return "ParTimeSetBean{" +
                "leftContent='" + leftContent + '\'' +
                ", isDoneStatus='" + isDoneStatus + '\'' +
                '}';
    }

    String leftContent;
    String isDoneStatus;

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

/*
 * Wraps a single message text string with a getter and setter.
 */
package com.jalvinix.shanxi.components.equipments.bean;

public class PushMsgBean {

    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

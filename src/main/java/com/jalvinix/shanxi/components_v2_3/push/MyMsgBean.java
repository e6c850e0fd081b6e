/*
 * Serializable push message record holding a time string and a content string; the time is stored
 * as given and never parsed.
 */
package com.jalvinix.shanxi.components_v2_3.push;

import java.io.Serializable;

public class MyMsgBean implements Serializable {

    private String time;
    private String content;

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}

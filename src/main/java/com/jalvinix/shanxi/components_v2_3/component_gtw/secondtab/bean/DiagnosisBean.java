/*
 * Serializable title and content pair with plain getters and setters; both fields stay null until
 * they are set or filled by deserialization.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

import java.io.Serializable;

public class DiagnosisBean implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

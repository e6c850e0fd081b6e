/*
 * Mutable holder for one home menu entry: a title, a content text and an int res value, each with
 * a plain getter and setter.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean;

import java.io.Serializable;

public class HuishhomeMenuBean implements Serializable {

    private String title;
    private String content;
    /**
     * Plain int that stays 0 until setRes is called.
     */
    private int res;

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

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
}

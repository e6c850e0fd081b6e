/*
 * Serializable group with a title, an int resTitle, a display flag and a list of nested entries,
 * each holding content text, an int status and a warn string. The display flag is read through
 * isdisplay() rather than a getter named after the field, so code that finds accessors by the
 * usual naming pattern will not see it.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean;

import java.io.Serializable;
import java.util.List;

public class InternalTestBean implements Serializable {

    private String title;
    private int resTitle;
    private boolean isdisplay;
    /**
     * data is stored by reference and stays null until setData is called or a deserializer fills
     * it.
     */
    private List<DataBean> data;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResTitle() {
        return resTitle;
    }

    public void setResTitle(int resTitle) {
        this.resTitle = resTitle;
    }

    public void setIsdisplay(boolean isdisplay) {
        this.isdisplay = isdisplay;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public boolean isdisplay() {
        return isdisplay;
    }

    public static class DataBean implements Serializable {

        private String content;
        private int status;
        private String warn;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getWarn() {
            return warn;
        }

        public void setWarn(String warn) {
            this.warn = warn;
        }
    }
}

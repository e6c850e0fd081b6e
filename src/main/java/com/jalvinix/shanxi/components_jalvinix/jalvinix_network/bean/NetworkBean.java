/*
 * Serializable guide entry: a title and picture URL shown by NetworkAdapter, and an htmlUrl whose
 * name matches the extra NetworkDetailActivity loads.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean;

import java.io.Serializable;

public class NetworkBean implements Serializable {

    private String title;
    private String picUrl;
    private String htmlUrl;

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }
}

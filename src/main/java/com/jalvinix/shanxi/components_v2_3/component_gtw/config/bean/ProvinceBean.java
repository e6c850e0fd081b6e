/*
 * Serializable province record with name, code and the alpha letter that ProvincesAdapter groups
 * by. All three fields have getters and setters.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.config.bean;

import java.io.Serializable;

public class ProvinceBean implements Serializable {

    private String name;
    private String code;
    private String alpha;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAlpha() {
        return alpha;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }
}

/*
 * Serializable holder of an id, a name and a content text. Only the name has a setter, so id and
 * content keep the values the object was created or deserialized with.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean;

import java.io.Serializable;

public class ComboSelectedBean implements Serializable {

    private int id;
    private String name;
    private String content;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }
}

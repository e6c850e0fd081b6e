/*
 * Wraps one shared Gson instance to turn JSON text into an object of the given class.
 */
package com.jalvinix.shanxi.components_v2_3.utils;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}

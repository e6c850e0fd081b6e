/*
 * Converts Serializable objects to single-line Base64 text and back using Java object streams.
 */
package com.jalvinix.shanxi.components_v2_3.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializeUtil {

    // 对象序列化为Base64字符串，失败返回null
    public static String serialize(Object obj) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // Closing flushes the object stream's buffer into bos before toByteArray reads it;
            // reading first could return truncated data.
            oos.close();
            // NO_WRAP leaves out line breaks, and deserialize decodes with the same flag.
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64字符串还原为对象，不是序列化数据时返回null
    public static Object deserialize(String str) {
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)));
            Object obj = ois.readObject();
            ois.close();
            return obj;
        } catch (Exception e) {
            // Any exception, such as bad Base64 or a missing class, returns null, so null cannot
            // be told apart from a stored null object.
            return null;
        }
    }
}

/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters, and provides
 * the hex encoder that SHAUtil also uses.
 */
package com.jalvinix.shanxi.http.EncryptUtils;

import java.security.MessageDigest;

/**
 * MD5 摘要，返回32位小写十六进制字符串
 */
public class MD5Util {

    public static String MD5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHex(md.digest(str.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, a null input included, is printed and returned as an empty string.
            return "";
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff maps the signed byte to 0..255, so -1 prints as ff, and %02x pads
            // 10 to 0a.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}

/*
 * Returns the SHA-256 digest of a string's UTF-8 bytes as 64 lowercase hex characters via
 * MD5Util.toHex, or an empty string when hashing fails.
 */
package com.jalvinix.shanxi.http.EncryptUtils;

import java.security.MessageDigest;

/**
 * SHA-256 摘要，返回64位小写十六进制字符串
 */
public class SHAUtil {

    public static String SHA256(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return MD5Util.toHex(md.digest(str.getBytes("UTF-8")));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

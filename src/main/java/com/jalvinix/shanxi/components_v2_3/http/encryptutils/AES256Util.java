/*
 * encrypt and decrypt share one helper that differs only in cipher mode, and byte2hex and hex2byte
 * turn the binary results into text and back.
 */
package com.jalvinix.shanxi.components_v2_3.http.encryptutils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256 加解密（AES/ECB/PKCS5Padding），密钥为32位字符串（MD5十六进制）的字节
 */
public class AES256Util {

    public static byte[] encrypt(byte[] data, String key) {
        return doFinal(Cipher.ENCRYPT_MODE, data, key);
    }

    public static byte[] decrypt(byte[] data, String key) {
        return doFinal(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] doFinal(int mode, byte[] data, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Key length sets the AES variant: a 32-character ASCII key gives 32 bytes and
            // therefore AES-256. A key that is not 16, 24 or 32 bytes makes init throw, and the
            // helper then returns null.
            cipher.init(mode, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** 字节数组转小写十六进制字符串 */
    public static String byte2hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            // Masking with 0xff stops sign extension: byte -1 becomes 255 and prints as ff, not
            // ffffffff.
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** 十六进制字符串转字节数组（大小写均可），长度为奇数时返回null */
    public static byte[] hex2byte(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            // Non-hex characters make parseInt throw NumberFormatException, which is not caught
            // here; for example, "0aFF" gives {10, -1}.
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}

/*
 * Encrypts and decrypts byte arrays with Triple DES in ECB mode with PKCS5 padding under one fixed
 * key. Both directions go through doFinal, which builds a new Cipher on each call.
 */
package com.jalvinix.shanxi.http.EncryptUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 加解密（DESede/ECB/PKCS5Padding），请求体 P 参数使用
 */
public class ThreeDESUtil {

    private static final String ALGORITHM = "DESede/ECB/PKCS5Padding";
    //24字节密钥
    private static final byte[] KEY = "jalvinix.shanxi.3des.key".getBytes();

    public static byte[] encryptMode(byte[] src) {
        return doFinal(Cipher.ENCRYPT_MODE, src);
    }

    public static byte[] decryptMode(byte[] src) {
        return doFinal(Cipher.DECRYPT_MODE, src);
    }

    private static byte[] doFinal(int mode, byte[] src) {
        try {
            Cipher cipher = Cipher.getInstance(ALGORITHM);
            cipher.init(mode, new SecretKeySpec(KEY, "DESede"));
            // Padding rounds encrypted output up to the next multiple of 8 bytes: 5 bytes become
            // 8, and 8 become 16.
            return cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
            // Any error, such as bad padding on decrypt, is printed and returned as null.
            return null;
        }
    }
}

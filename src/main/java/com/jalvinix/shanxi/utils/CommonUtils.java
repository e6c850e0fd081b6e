/*
 * Static helpers shared across the app: string and format checks, a click debounce, rounding, file
 * reading, reversible encryption of WiFi passwords, and EditText input restrictions. The two
 * cipher pairs are independent: the local pair derives its AES key from a password cached in
 * shared preferences, while the platform pair hands off to the 3DES helper and Base64. Every
 * input-restriction method appends through one helper to the field's existing filters, so calling
 * them repeatedly stacks filters rather than replacing them.
 */
package com.jalvinix.shanxi.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.util.Base64;
import android.widget.EditText;

import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.components_v2_3.http.encryptutils.AES256Util;
import com.jalvinix.shanxi.http.EncryptUtils.MD5Util;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;
import com.jalvinix.shanxi.http.EncryptUtils.ThreeDESUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Time of the last click accepted by isFastDoubleClick; only written while holding the class
     * lock of that synchronized method.
     */
    private static long lastClickTime;

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    // 500毫秒内的第二次点击视为连击
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long diff = time - lastClickTime;
        // A zero or negative difference (same millisecond or a clock moved backwards) counts as a
        // new click. A rejected click does not update lastClickTime, so with taps every 400 ms the
        // one at 400 is rejected and the one at 800 is accepted.
        if (diff > 0 && diff < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    // 去掉所有空白字符
    public static String filterBlankSpace(String str) {
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    // 手机号：1开头的11位数字
    public static boolean isMobileNO(String mobiles) {
        // After the leading 1 the second digit must be 3 to 9, so 12345678901 is rejected.
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isAvailable(context);
    }

    // 138****5678
    public static String phoneFormat(String phone) {
        // Null and any length other than 11 come back unchanged; for 13812345678 the first three
        // and the last four characters are kept.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static double round(double v, int scale) {
        if (Double.isNaN(v) || Double.isInfinite(v)) {
            return v;
        }
        // Going through Double.toString keeps the short decimal form, so 2.675 at scale 2 rounds
        // to 2.68; a BigDecimal built from the double itself would see 2.67499... and give 2.67.
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static byte[] readStream(String path) throws Exception {
        // Loads the whole file into memory; the stream is closed in finally even when a read
        // throws, and any exception reaches the caller.
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Any failure, including a missing package entry, yields 0.
            return 0;
        }
    }

    // WiFi名称中除字母、数字、中文外只允许 _ - .
    public static boolean compileExCharWifiname(Context context, String name) {
        // True means the name contains at least one character outside the allowed set, so true
        // marks an unacceptable name; null gives false.
        return name != null && Pattern.compile("[^A-Za-z0-9_\\-.\\u4e00-\\u9fa5]").matcher(name).find();
    }

    /*---------------- 本地（网关）与平台的WiFi密码加解密 ----------------*/

    // 本地管理：AES，密钥为 MD5(SHA256(MD5(本地管理密码)))，结果为十六进制
    private static String localKey(Context context) {
        // A missing cached password is treated as an empty string rather than failing.
        String pwd = SharedPreferenceUtils.getInstance().getCacheInfo(context, "LocalPwdParse");
        return MD5Util.MD5(SHAUtil.SHA256(MD5Util.MD5(pwd == null ? "" : pwd)));
    }

    public static String localEncrypt(Context context, String text) {
        try {
            // Any failure, including a null text, returns an empty string instead of throwing;
            // decrypting needs the same cached password.
            return AES256Util.byte2hex(AES256Util.encrypt(text.getBytes("UTF-8"), localKey(context)));
        } catch (Exception e) {
            return "";
        }
    }

    // 解密失败（密钥不符或非密文）返回null
    public static String localDecrypt(Context context, String text) {
        try {
            // The key is derived again on each call, so if the cached password changes between
            // encrypt and decrypt, older ciphertext no longer decrypts.
            byte[] b = AES256Util.decrypt(AES256Util.hex2byte(text), localKey(context));
            return b == null ? null : new String(b, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    // 平台管理：3DES + Base64（与请求体P参数同一密钥）
    public static String httpEncrypt(Context context, String text) {
        try {
            // NO_WRAP keeps the result on one line; httpDecrypt decodes with the same flag.
            return Base64.encodeToString(ThreeDESUtil.encryptMode(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String httpDecrypt(Context context, String text) {
        try {
            // Malformed Base64 throws here and ends as null, the same as a failed decryption.
            byte[] b = ThreeDESUtil.decryptMode(Base64.decode(text, Base64.NO_WRAP));
            return b == null ? null : new String(b, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /*---------------- EditText 输入限制（追加在已有的过滤器之后） ----------------*/

    private static void addFilters(EditText editText, InputFilter... filters) {
        // Existing filters, such as a maxLength from layout XML, stay in front and run first; the
        // new ones work on their output.
        InputFilter[] old = editText.getFilters();
        InputFilter[] all = new InputFilter[old.length + filters.length];
        System.arraycopy(old, 0, all, 0, old.length);
        System.arraycopy(filters, 0, all, old.length, filters.length);
        editText.setFilters(all);
    }

    // 删去source中匹配regex的字符
    private static InputFilter removeFilter(final String regex) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String s = source.subSequence(start, end).toString();
                String r = s.replaceAll(regex, "");
                // Null tells the framework to accept the input as typed; the stripped string
                // replaces it, so pasting "a b" under the whitespace filter inserts "ab".
                return r.equals(s) ? null : r;
            }
        };
    }

    // 表情等四字节字符
    private static final String EMOJI = "[\\x{10000}-\\x{10ffff}\\u2600-\\u27bf]";
    /**
     * Printable ASCII without the space (0x21 to 0x7e), so filters built on it also drop spaces,
     * tabs and all non-ASCII text.
     */
    private static final String NOT_ASCII = "[^\\x21-\\x7e]";

    // 禁止输入空格与表情；onlyAscii为true时只允许英文、数字、符号
    public static void setEditTextInhibitInputSpace(EditText editText, boolean onlyAscii) {
        // With onlyAscii the space is removed too, since NOT_ASCII excludes 0x20; otherwise
        // whitespace and the emoji ranges are stripped while other non-ASCII text such as Chinese
        // passes.
        addFilters(editText, removeFilter(onlyAscii ? NOT_ASCII : "\\s|" + EMOJI));
    }

    public static void setEditTextInhibitInputSpace(EditText editText, int maxLength, boolean onlyAscii) {
        setEditTextInhibitInputSpace(editText, onlyAscii);
        // The length filter comes after the character filter, so the limit counts only the
        // characters that survive stripping.
        addFilters(editText, new InputFilter.LengthFilter(maxLength));
    }

    // 允许空格（地址、备注），禁止表情；onlyAscii为true时只允许英文、数字、符号和空格
    public static void setEditTextHaveInputSpace(EditText editText, boolean onlyAscii) {
        // The range 0x20 to 0x7e keeps the space that NOT_ASCII would strip.
        addFilters(editText, removeFilter(onlyAscii ? "[^\\x20-\\x7e]" : EMOJI));
    }

    // 只允许单字节字符（WiFi密码）
    public static void setEditTextInhibitInputSpeUtf8(EditText editText) {
        addFilters(editText, removeFilter(NOT_ASCII));
    }

    // 仅允许字母、数字、中文
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        addFilters(editText, removeFilter("[^A-Za-z0-9\\u4e00-\\u9fa5]"));
    }

    public static void setEditTextInhibitInputSpeChat(EditText editText, int maxLength) {
        setEditTextInhibitInputSpeChat(editText);
        addFilters(editText, new InputFilter.LengthFilter(maxLength));
    }

    // 不能输入特殊字符
    public static void setEditTextStringFilter(EditText editText) {
        // Strips the listed ASCII and full-width punctuation plus emoji; letters, digits, spaces,
        // Chinese characters, - and _ pass.
        addFilters(editText, removeFilter("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"！￥…（）—【】‘；：”“’。，、？]|" + EMOJI));
    }

    // 限定可输入的字符与最大长度
    public static void limitInputDigist(EditText editText, int maxLength, String digits) {
        // DigitsKeyListener serves here only as a filter that drops characters not in digits; the
        // length filter is appended first.
        addFilters(editText, new InputFilter.LengthFilter(maxLength), DigitsKeyListener.getInstance(digits));
    }
}

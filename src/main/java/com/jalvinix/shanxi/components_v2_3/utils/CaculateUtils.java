/*
 * Static helpers that divide sizes by 1024 and format them to fixed decimals, plus a BigDecimal
 * division with a chosen scale and half-up rounding.
 */
package com.jalvinix.shanxi.components_v2_3.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CaculateUtils {

    public static String KBToMB(double data) {
        DecimalFormat df = new DecimalFormat("0.0");
        // One division by 1024; for example, 1536 gives "1.5".
        double num = data / 1024;
        return df.format(num);
    }

    public static String KBToGB(double data) {
        DecimalFormat df = new DecimalFormat("0.0");
        // Divides twice, so 1048576 gives "1.0".
        double num = data / 1024 / 1024;
        return df.format(num);
    }

    public static String mBToGB(double data) {
        //结果保留2位小数
        DecimalFormat df = new DecimalFormat("0.00");
        double num = data / 1024;
        return df.format(num);
    }

    public static String setLeave2Points(double data) {
        //结果保留2位小数
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(data);
    }

    public static String setLeave0Points(double data) {
        //结果取整
        DecimalFormat df = new DecimalFormat("0");
        return df.format(data);
    }


    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */

    public static double div(double v1, double v2, int scale) {
        // A negative scale is rejected before any arithmetic.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Division by zero returns 0.0 instead of throwing.
        if (v2 == 0) {
            return 0.0D;
        }
        // Going through Double.toString keeps the short decimal form, so 0.1 stays 0.1 rather than
        // its full binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // For example, div(1, 3, 2) rounds 0.333... half-up to 0.33.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}

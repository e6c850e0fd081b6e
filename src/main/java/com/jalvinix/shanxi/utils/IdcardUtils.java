/*
 * Checks an 18-character mainland ID number in three stages, each returning false early: format
 * and region prefix, then the birth date, then the weighted check character.
 */
package com.jalvinix.shanxi.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号码校验（18位：省份代码、出生日期、校验码）
 */
public class IdcardUtils {

    /**
     * Leading and trailing commas let each code be matched as ",NN,", so a prefix never matches
     * across the boundary of two neighbouring codes.
     */
    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean validateCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a lowercase x pass as the check character.
        String card = idCard.trim().toUpperCase(Locale.US);
        if (!card.matches("^\\d{17}[\\dX]$") || !PROVINCES.contains("," + card.substring(0, 2) + ",")) {
            return false;
        }
        String birth = card.substring(6, 14);
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            // Non-lenient parsing rejects impossible dates such as 19990230 instead of rolling
            // them into March.
            format.setLenient(false);
            Date date = format.parse(birth);
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Weighted sum of the first 17 digits; its remainder mod 11 picks the expected last
            // character, so a remainder of 2 requires X.
            sum += (card.charAt(i) - '0') * WEIGHT[i];
        }
        return CHECK[sum % 11] == card.charAt(17);
    }
}

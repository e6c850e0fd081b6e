package com.jalvinix.shanxi.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 限制输入长度的过滤器，每个汉字按3个字符计算
 */
public class NameLengthFilter implements InputFilter {
    // 匹配汉字的正则
    String      regEx = "[\\u4e00-\\u9fa5]";
    /**
     * Maximum weighted length allowed for the whole field.
     */
    int    MAX_EN;

    public NameLengthFilter(int mAX_EN) {
        MAX_EN = mAX_EN;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int destCount = dest.toString().length() + getChineseCount(dest.toString());
        int sourceCount = source.toString().length() + getChineseCount(source.toString());

        int destRemain = dest.length() - (dend - dstart);


        CharSequence keepChar1 = dest.subSequence(0, dstart);

        CharSequence keepChar2 = dest.subSequence(dend, dest.length());

        // Budget left for the new input. For example, MAX_EN 10 with "abcd" kept leaves 6, which
        // fits 你好 (weight 6) but not 你好吗 (weight 9).
        int keepCharCount = MAX_EN - (keepChar1.toString().length() + getChineseCount(keepChar1.toString()) + (keepChar2.toString().length() + getChineseCount(keepChar2.toString())));
        String result;
        if (keepCharCount <= 0) {
            return "";
        } else if (keepCharCount >= sourceCount) {
            // Returning null tells the framework to accept the source unchanged.
            result = null;
            return result; // keep original
        } else {
            if ((keepCharCount-sourceCount)>0){
                result="";
                start = 0;
                while (keepCharCount>0) {
                    char c = source.charAt(start);
                    if (isChinest(c+"")) {
                        if (keepCharCount>=3){
                            result += c;
                        }
                        keepCharCount-=3;
                    } else {
                        result += c;
                        keepCharCount--;
                    }
                    start++;
                }
                return result;
            }else if(keepCharCount<0){
                result="";
                return result;
            }else {
                result = "";

                start = 0;


                // Trims from the start of source. With budget 6 and 你好吗, 你 and 好 are kept and the
                // loop stops at 0. An ideograph that no longer fits still uses up 3, so with
                // budget 1 the input 你a yields an empty string.
                while (keepCharCount > 0) {
                    char c = source.charAt(start);

                    if (isChinest(c+"")) {
                        if (keepCharCount>=3){
                            result += c;
                        }
                        keepCharCount -= 3;
                    } else {
                        result += c;
                        keepCharCount--;
                    }
                    start++;
                }
                return result; // do not keep original
            }
        }
    }

    private int getChineseCount(String str) {
        int count = 0;
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        while (m.find()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                // groupCount is 0 for this pattern, so the inner loop runs once and adds 2 per
                // ideograph; with its length of 1, that gives a weight of 3.
                count = count + 2;
            }
        }
        return count;
    }

    private boolean isChinest(String source) {
        return Pattern.matches(regEx, source);
    }

}

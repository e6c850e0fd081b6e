/*
 * An InputFilter that limits text by weighted length. Each character in the CJK range counts 3,
 * any other character counts 1, and the total is checked against the constructor's limit. filter
 * weighs the text kept around the replaced range and accepts the whole insertion if it fits.
 * Otherwise it keeps the leading part that fits, or rejects the insertion when no room is left.
 */
package com.jalvinix.shanxi.components_v2_3.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameLengthFilter implements InputFilter {
    int MAX_EN;
    /**
     * Matches one character in the common CJK ideograph block.
     */
    String regEx = "[\\u4e00-\\u9fa5]";

    public NameLengthFilter(int mAX_EN) {
        MAX_EN = mAX_EN;
    }

    /**
     * @param source 新输入的字符串
     * @param start  新输入的字符串起始下标，一般为0
     * @param end    新输入的字符串终点下标（不含），一般为source长度
     * @param dest   输入之前文本框内容
     * @param dstart 被替换区域在原内容中的起始下标
     * @param dend   被替换区域在原内容中的终点下标（不含）
     * @return 输入内容
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        int count = dest.toString().length() + getChineseCount(dest.toString());
        int sindex = 0;
        int count2 = source.toString().length() + getChineseCount(source.toString());
        int dcount = dest.length() - (dend - dstart);//去掉被替换部分后原内容的字数

        CharSequence subSequence1 = dest.subSequence(0, dstart);// 取出
        CharSequence subSequence2 = dest.subSequence(dend, dest.length());// 取出

        // Budget left for the insertion is the limit minus the weight of the text before and after
        // the replaced range; for example, limit 10 with "ab" kept leaves 8.
        int max =MAX_EN-(subSequence1.toString().length() + getChineseCount(subSequence1.toString()))-(subSequence2.toString().length() + getChineseCount(subSequence2.toString()));

        String sOutput="";
        // With no budget left, the empty string is returned, which drops the whole insertion.
        if(max<=0){

        }else{
            if(max>=count2){
                // Returning null tells the framework to accept the source unchanged.
                return null;
            }else{
                if(max-count2>0){
                    // Takes characters from the front while budget remains. A CJK character is
                    // kept only if 3 units are left but always costs 3, so with 8 left, "中文字"
                    // keeps "中文". The loop stops before the end of source because the budget
                    // starts below the source's total weight.
                    while(max>0){
                        char sc = source.charAt(sindex);
                        if(isChinest(sc + "")){
                            if(max>=3){
                                sOutput+=(sc);
                            }
                            max =max-3;
                        }else{
                            sOutput+=(sc);
                            max--;
                        }
                        sindex++;
                    }
                }else{
                    if(max<0){

                    }else{
                        while(max>0){
                            char sc = source.charAt(sindex);
                            if(isChinest(sc + "")){
                                if(max>=3){
                                    sOutput+=(sc);
                                }
                                max =max-3;
                            }else{
                                sOutput+=(sc);
                                max--;
                            }
                            sindex++;
                        }
                    }
                }
            }
        }

        return sOutput;


    }

    private int getChineseCount(String str) {
        int count = 0;
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        while (m.find()) {
            // The pattern has no groups, so this runs once per match and adds 2, giving a CJK
            // character a total weight of 3.
            for (int i = 0; i <= m.groupCount(); i++) {
                count = count + 2;
            }
        }
        return count;
    }

    private boolean isChinest(String source) {
        boolean is = false;
        is = Pattern.matches(regEx, source);
        return is;
    }
}

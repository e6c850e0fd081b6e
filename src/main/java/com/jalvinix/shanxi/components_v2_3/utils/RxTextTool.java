/*
 * Builds a SpannableStringBuilder one segment at a time. The Builder holds a pending segment and
 * its pending styles; append and into flush that segment through setSpan, and into then hands the
 * result to a TextView. Styles must be set after the text they belong to and before the next
 * append.
 */
package com.jalvinix.shanxi.components_v2_3.utils;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * 富文本拼接：getBuilder(text).append(text2).setXxx()...into(textView)，setXxx作用于最后一段文字
 */
public class RxTextTool {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        private int foregroundColor;
        private boolean hasForeground;
        private boolean isBold;
        private Layout.Alignment align;
        /**
         * The pending styles apply only to the current segment; setSpan resets them after each
         * flush.
         */
        private ClickableSpan clickSpan;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            this.hasForeground = true;
            return this;
        }

        public Builder setBold() {
            this.isBold = true;
            return this;
        }

        public Builder setAlign(Layout.Alignment align) {
            this.align = align;
            return this;
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
            return this;
        }

        public Builder append(CharSequence text) {
            // Flushing first puts the styles set so far on the previous segment. For example,
            // getBuilder("A").setBold().append("BC").setForegroundColor(c).into(tv) makes 0–1 bold
            // and 1–3 coloured.
            setSpan();
            this.text = text;
            return this;
        }

        public void into(TextView textView) {
            setSpan();
            // ClickableSpan taps only reach the span when LinkMovementMethod is set, and it is
            // installed only when a click span exists.
            if (builder.getSpans(0, builder.length(), ClickableSpan.class).length > 0) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            textView.setText(builder);
        }

        // 把当前这段文字及其样式写入builder，然后清空样式
        private void setSpan() {
            // With null text nothing is written and the pending styles are kept, so they carry
            // over onto the next appended segment.
            if (text == null) {
                return;
            }
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            // EXCLUSIVE_EXCLUSIVE keeps a span from growing when later segments are appended at
            // its end, so one segment's style never spills into the next.
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (hasForeground) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (isBold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            if (align != null) {
                builder.setSpan(new AlignmentSpan.Standard(align), start, end, flag);
            }
            if (clickSpan != null) {
                builder.setSpan(clickSpan, start, end, flag);
            }
            // The reset makes the next segment start unstyled.
            text = null;
            hasForeground = false;
            isBold = false;
            align = null;
            clickSpan = null;
        }
    }
}

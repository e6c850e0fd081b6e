/*
 * Draws a four-digit code over random colored lines, each digit in a random dark color and tilted
 * up to 15 degrees either way. The code is chosen in refresh, which the constructor also calls,
 * and changes only there. Lines, colors and tilt are picked anew on every draw.
 */
package com.jalvinix.shanxi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * 图形验证码: 画出随机 4 位数字和干扰线, refresh() 换一个, isEqualsIgnoreCase 校验输入
 */
public class VerifyCodeView extends View {
    private static final int LENGTH = 4;
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String code;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public void refresh() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(random.nextInt(10));
        }
        code = sb.toString();
        invalidate();
    }

    /**
     * Digits have no case, so this is an exact match; a null input gives false.
     */
    public boolean isEqualsIgnoreCase(String input) {
        return code.equalsIgnoreCase(input);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        canvas.drawColor(Color.parseColor("#F0F0F0"));
        paint.setStrokeWidth(2);
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            // Bounds are the size plus one because Random.nextInt rejects 0, which a view of zero
            // width or height would pass.
            canvas.drawLine(random.nextInt(w + 1), random.nextInt(h + 1), random.nextInt(w + 1), random.nextInt(h + 1), paint);
        }
        paint.setTextSize(h * 0.6f);
        paint.setFakeBoldText(true);
        // Width is split into five steps for four digits: at 200px each step is 40px, and the
        // digits start at x 24, 64, 104 and 144.
        float step = w / (float) (LENGTH + 1);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            canvas.save();
            float x = step * (i + 0.6f), y = h * 0.7f;
            canvas.rotate(random.nextInt(31) - 15, x, y);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
            canvas.restore();
        }
    }

    private int randomColor() {
        // Channels stay below 150, so the colors stay dark against the light background.
        return Color.rgb(random.nextInt(150), random.nextInt(150), random.nextInt(150));
    }
}

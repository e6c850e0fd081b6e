/*
 * Custom View that fills a circle or a rectangle, inset by the border width, with two layered
 * sine-wave areas. The water level, phase and amplitude of the waves come from three ratio fields.
 * Every setter stores its value and calls invalidate, so an animator driving a ratio causes a
 * redraw on each frame. onDraw rebuilds the clip shape and draws the back wave a quarter period
 * ahead of the front wave inside it. It then strokes the same shape as the border. One Paint and
 * two Path objects are reset and reused on every draw.
 */
package com.jalvinix.shanxi.components_v2_3.view.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波进度: 圆形(或方形)容器里两层正弦波, 水位 waterLevelRatio(0..1), 波形随 waveShiftRatio 平移
 */
public class WaveView extends View {
    public enum ShapeType {CIRCLE, SQUARE}

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Path clip = new Path();
    private ShapeType shapeType = ShapeType.CIRCLE;
    private int behindWaveColor = Color.parseColor("#28FFFFFF"), frontWaveColor = Color.parseColor("#3CFFFFFF");
    private int borderWidth, borderColor;
    /**
     * The ratios are fractions of the view height. Water level 0.5 puts the wave midline halfway
     * up, and amplitude 0.05 on a 200 px tall view gives 10 px peaks.
     */
    private float waterLevelRatio = 0.5f, waveShiftRatio, amplitudeRatio = 0.05f;
    private boolean showWave;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setWaveColor(int behindWaveColor, int frontWaveColor) {
        this.behindWaveColor = behindWaveColor;
        this.frontWaveColor = frontWaveColor;
        invalidate();
    }

    public void setBorder(int width, int color) {
        borderWidth = width;
        borderColor = color;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // The circle follows the shorter side. On a 300×200 view with a 4 px border, the radius is
        // 200/2 − 4 = 96, centred at (150,100). The square shape ignores size and insets the whole
        // rectangle.
        float size = Math.min(w, h);
        clip.reset();
        if (shapeType == ShapeType.CIRCLE) {
            clip.addCircle(w / 2f, h / 2f, size / 2f - borderWidth, Path.Direction.CW);
        } else {
            clip.addRect(borderWidth, borderWidth, w - borderWidth, h - borderWidth, Path.Direction.CW);
        }
        if (showWave) {
            canvas.save();
            // Both wave fills span the full width down to the bottom edge, and clipping trims them
            // to the container shape.
            canvas.clipPath(clip);
            paint.setStyle(Paint.Style.FILL);
            // The +0.25 offsets the back wave by a quarter period so the two layers don't line up.
            // It is drawn first, so it sits under the front wave.
            drawWave(canvas, w, h, waveShiftRatio + 0.25f, behindWaveColor);
            drawWave(canvas, w, h, waveShiftRatio, frontWaveColor);
            canvas.restore();
        }
        if (borderWidth > 0) {
            // Style, width and colour are reset here because drawWave leaves the paint in fill
            // mode with the front wave colour.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            canvas.drawPath(clip, paint);
        }
    }

    private void drawWave(Canvas canvas, int w, int h, float shift, int color) {
        // The level is measured from the top. A ratio of 0.75 on a 200 px view puts the midline at
        // 200 × 0.25 = 50 px.
        float level = h * (1 - waterLevelRatio);
        float amplitude = h * amplitudeRatio;
        path.reset();
        path.moveTo(0, h);
        // Samples every 2 px. When w is odd, the last sample is w − 1, and the closing line runs
        // from there to the bottom-right corner.
        for (int x = 0; x <= w; x += 2) {
            // One full sine period spans the view width. With shift 0.25, x = 0 gives sin(π/2) =
            // 1, a point one amplitude below the midline, since screen y grows downward.
            double angle = 2 * Math.PI * (x / (double) w + shift);
            path.lineTo(x, level + (float) (amplitude * Math.sin(angle)));
        }
        // Closing down to (w,h) and back to the start at (0,h) fills everything under the curve.
        path.lineTo(w, h);
        path.close();
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}

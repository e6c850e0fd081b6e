/*
 * Holds one colored arc band for a dial as three final ints, fixed in the constructor and read
 * only through getters, so an instance never changes after creation.
 */
package com.jalvinix.shanxi.view.xChartView;

/** 表盘上一段高亮色带: 起始角度、扫过角度、颜色 */
public class HighlightCR {
    private final int startAngle;
    private final int sweepAngle;
    private final int color;

    public HighlightCR(int startAngle, int sweepAngle, int color) {
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
        this.color = color;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    public int getColor() {
        return color;
    }
}

// Stand-in for XCL-Charts (org.xclcharts.common.MathHelper): decimal rounding used for rates and test values.
package org.xclcharts.common;

import java.math.BigDecimal;

public class MathHelper {
    private static final MathHelper INSTANCE = new MathHelper();

    public static MathHelper getInstance() {
        return INSTANCE;
    }

    /** 四舍五入保留scale位小数 */
    public double round(double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public float round(float v, int scale) {
        return new BigDecimal(Float.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}

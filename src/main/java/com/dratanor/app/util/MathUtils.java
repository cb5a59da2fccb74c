/*
 * Divides through BigDecimal with half-up rounding, e.g. divide(2, 3, 2) gives 0.67; b of zero
 * throws.
 */
package com.dratanor.app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {

    //a / b，保留 scale 位小数，四舍五入
    public static double divide(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}

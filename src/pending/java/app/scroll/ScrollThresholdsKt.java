/*
 * Fixed scroll thresholds computed once through Dp.o, plus a test for float values too small to
 * matter.
 */
package app.scroll;

public abstract class ScrollThresholdsKt {
    public static final float touchSlop;
    public static final float minSlop;

    public static final boolean isNegligible(float f) {
        return isNegligibleValue(f);
    }

    static {
        float dp = androidx.compose.ui.unit.Dp.o(6);

        touchSlop = dp;

        minSlop = androidx.compose.ui.unit.Dp.o(1);
    }

    public static final float getTouchSlop() {
        return touchSlop;
    }

    public static final float getMinSlop() {
        return minSlop;
    }

    public static final boolean isNegligibleValue(float f) {
        // NaN counts as negligible; otherwise the cut is strict, so 0.4 and -0.49 pass and 0.5
        // does not.
        return Float.isNaN(f) || Math.abs(f) < 0.5f;
    }
}

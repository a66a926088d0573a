/*
 * Converts between sp and dp with two lookup tables and piecewise-linear interpolation. spToDp and
 * dpToSp both delegate to the shared, stateless Interpolator and swap which table is searched, so
 * both arrays must be in ascending order for the binary search to work. Values below the first
 * point interpolate from the origin, values past the last point extrapolate along the line from
 * the origin through that point, and negative values mirror positive ones. equals and hashCode
 * compare table contents.
 */
package font.scale;

import java.util.Arrays;

import checks.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FontScaleConverter implements ScaleConverter {
    public final float[] fromSpValues;
    public final float[] toDpValues;
    public static final Interpolator Companion = new Interpolator(null);
    public static final int STEP_COUNT = 8;

    public static final class Interpolator {
        public Interpolator() {
        }

        public final float interpolate(float sourceValue, float[] xDataPoints, float[] yDataPoints) {
            float absValue = Math.abs(sourceValue);
            float sign = Math.signum(sourceValue);
            // The search runs on the magnitude, and the sign is reapplied to the result, so the
            // mapping is symmetric about zero.
            int index = Arrays.binarySearch(xDataPoints, absValue);
            if (index >= 0) {
                return sign * yDataPoints[index];
            }
            // binarySearch returned -(insertion point) - 1
            int ceilingIndex = -(index + 1);
            // True only when the insertion point is past the end, meaning absValue exceeds every
            // x. Example: with x=[8,10] and y=[8,12], input 20 gives 12/10*20 = 24; sourceValue
            // already carries its sign.
            if (ceilingIndex - 1 >= xDataPoints.length - 1) {
                // Beyond the table: extrapolate linearly from the origin through the last point
                float lastY = yDataPoints[xDataPoints.length - 1];
                float lastX = xDataPoints[xDataPoints.length - 1];
                if (lastX == 0.0f) {
                    return 0.0f;
                }
                return (lastY / lastX) * sourceValue;
            }
            float startX = 0.0f;
            float endX = 0.0f;
            float startY = 0.0f;
            // Below the first point the segment starts at (0,0); with the table above, input 4
            // gives 4.
            if (ceilingIndex == 0) {
                endX = xDataPoints[0];
            } else if (ceilingIndex > 0) {
                int floorIndex = ceilingIndex - 1;
                startX = xDataPoints[floorIndex];
                endX = xDataPoints[ceilingIndex];
                startY = yDataPoints[floorIndex];
            }
            // Example: input 9 lies between (8,8) and (10,12), so the fraction is 0.5 and the
            // result is 10; input -9 gives -10.
            return Lerp.INSTANCE.mapRange(startY, yDataPoints[ceilingIndex], startX, endX, absValue) * sign;
        }

        public Interpolator(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public FontScaleConverter(float[] fromSpValues, float[] toDpValues) {
        // Only the lengths are validated, not the sort order. The arrays are then kept by
        // reference, so later edits by the caller change the conversion.
        if (fromSpValues.length != toDpValues.length || fromSpValues.length == 0) {
            Logger.fail("Array lengths must match and be nonzero");
            // fail never returns
            throw null;
        }
        this.fromSpValues = fromSpValues;
        this.toDpValues = toDpValues;
    }

    @Override
    public float spToDp(float sp) {
        Interpolator interpolator = Companion;
        return interpolator.interpolate(sp, this.fromSpValues, this.toDpValues);
    }

    @Override
    public float dpToSp(float dp) {
        Interpolator interpolator = Companion;
        return interpolator.interpolate(dp, this.toDpValues, this.fromSpValues);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof FontScaleConverter)) {
            return false;
        }
        FontScaleConverter fontScaleConverter = (FontScaleConverter) obj;
        return Arrays.equals(this.fromSpValues, fontScaleConverter.fromSpValues) && Arrays.equals(this.toDpValues, fontScaleConverter.toDpValues);
    }

    public int hashCode() {
        // Combines the content hashes of both tables, consistent with equals.
        return (Arrays.hashCode(this.fromSpValues) * 31) + Arrays.hashCode(this.toDpValues);
    }

    public String toString() {
        String arrays = Arrays.toString(this.fromSpValues);
        String arrays2 = Arrays.toString(this.toDpValues);
        return "FontScaleConverter{fromSpValues=" + arrays + ", toDpValues=" + arrays2 + "}";
    }
}

/*
 * Float math helpers: an approximate cube root, and linear interpolation between two values as a
 * float or a rounded int.
 */
package util2;

public abstract class MathUtils {
    public static final float cbrt(float value) {
        float tb = Float.intBitsToFloat(709952852 + (int) ((Float.floatToRawIntBits(value) & 0x1FFFFFFFFL) / 3));
        // Two Newton steps, each moving tb a third of the way toward value/(tb*tb), refine the
        // first guess taken from the float's bits.
        tb -= (tb - value / (tb * tb)) * 0.33333334f;
        tb -= (tb - value / (tb * tb)) * 0.33333334f;
        return tb;
    }

    public static final float lerp(float start, float stop, float fraction) {
        return (1 - fraction) * start + stop * fraction;
    }

    public static final int lerpInt(int start, int stop, float fraction) {
        return start + (int) Math.round((double) (stop - start) * fraction);
    }
}

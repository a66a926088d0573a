/*
 * Float interpolation helpers shared through the single INSTANCE; mapRange feeds inverseLerp's
 * fraction, clamped to 0..1, into lerp.
 */
package font.scale;

public final class Lerp {
    public static final Lerp INSTANCE = new Lerp();

    public final float lerp(float start, float stop, float fraction) {
        return start + (fraction * (stop - start));
    }

    public final float inverseLerp(float start, float stop, float value) {
        // A zero-width range returns fraction 0, so mapRange then yields outputStart.
        if (start == stop) {
            return 0.0f;
        }
        return (value - start) / (stop - start);
    }

    /**
     * Example: mapRange(10, 20, 0, 4, 2) gives fraction 0.5 and returns 15; input 6 clamps to 1
     * and returns 20.
     */
    public final float mapRange(float outputStart, float outputEnd, float inputStart, float inputEnd, float value) {
        return lerp(outputStart, outputEnd, Math.max(0.0f, Math.min(1.0f, inverseLerp(inputStart, inputEnd, value))));
    }
}

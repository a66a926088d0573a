/*
 * Maps an input in [0,1] onto straight segments joining evenly spaced sample values, with inputs
 * at or beyond either end clamped to 0 or 1.
 */
package interpolation;

import android.view.animation.Interpolator;

public abstract class FloatArrayInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public FloatArrayInterpolator(float[] values) {
        this.values = values;
        // Callers must supply at least two values, since every lookup reads a segment between two
        // neighbours.
        step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1f) return 1f;
        if (input <= 0) return 0f;
        // With 5 values, step is 0.25 and input 0.6 gives idx 2. Then t is (0.6 - 0.5) / 0.25 =
        // 0.4, so the result lies 40% of the way from values[2] to values[3].
        int idx = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float t = (input - (idx * step)) / step;
        return values[idx] + t * (values[idx + 1] - values[idx]);
    }
}

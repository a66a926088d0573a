/*
 * Keeps a small rolling window of packed two-float samples. After each added sample it returns the
 * mean of the high halves and the mean of the low halves, packed into one long.
 */
package app.scroll;

import e2.k0_2;
import e2.v_2;
import kotlin.jvm.functions.Function1;

public final class VelocityTracker {
    public int index;
    public k0_2 samples = new k0_2(0, 1, null);

    public final long addPosition(long j) {
        // Keeps at most three samples, overwriting the oldest once full.
        if (this.samples.b == 3) {
            this.samples.j(this.index++, j);
        } else {
            this.samples.d(j);
        }
        // Only the overwrite branch advances index, so it cycles 0, 1, 2, 0; reset also puts it
        // back to 0.
        if (this.index == 3) {
            this.index = 0;
        }
        float averageVelocity = averageVelocity(this.samples, sample -> unpackX((Long) sample));
        float averageVelocity2 = averageVelocity(this.samples, sample -> unpackY((Long) sample));
        // The mean x goes into the high 32 bits and the mean y into the low 32. Masking y's bits
        // with 4294967295L stops a negative y from sign-extending over x.
        return o4.e_2.e((((long) Float.floatToRawIntBits(averageVelocity)) << 32) | (((long) Float.floatToRawIntBits(averageVelocity2)) & 4294967295L));
    }

    public final void reset() {
        this.index = 0;
        this.samples.f();
    }

    // Float stored in the low 32 bits of a packed value.
    public static float unpackY(long packed) {
        return Float.intBitsToFloat((int) (o4.e_2.e(packed) & 0xffffffffL));
    }

    // Float stored in the high 32 bits of a packed value.
    public static float unpackX(long packed) {
        return Float.intBitsToFloat((int) (o4.e_2.e(packed) >> 32));
    }

    public static final float averageVelocity(v_2 samples, Function1 selector) {
        long[] content = samples.a;
        int size = samples.b;
        float sum = 0.0F;
        for (int i = 0; i < size; i++) {
            sum += ((Number) selector.invoke(content[i])).floatValue();
        }
        // Float division by samples.b, so zero samples give 0/0 = NaN rather than an exception.
        // For x values 3, 6 and 9 the result is 6.
        return sum / samples.b;
    }
}

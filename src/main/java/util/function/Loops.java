package util.function;

import java.io.IOException;

public abstract class Loops {

    public static Object iterate(int iterations, Object initial, Transform transform, Combiner combiner)
            throws IOException {
        // Without iterations the transform is applied exactly once
        if (iterations < 1)
            return transform.apply(initial);

        // Stops early once the combiner yields null
        Object buffer;
        do {
            buffer = transform.apply(initial);
            initial = combiner.combine(initial, buffer);
        } while (initial != null && --iterations >= 1);
        // Returns the last transform result, not the combined value. For example, iterations=3
        // with no null combine applies the transform three times.
        return buffer;
    }
}

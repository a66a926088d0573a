/*
 * Helpers over w_2 sources: a shared empty source, the size read from d(), a predicate-driven loop
 * and a bounded skip.
 */
package app.data2;

import app.checks.d_2;
import app.checks.w_2;
import kotlin.jvm.functions.Function1;

public abstract class SourceUtilsKt {
    public static final w_2 emptySource = new d_2();

    public static final long bufferSize(w_2 source) {
        return source.d().getSize();
    }

    public static final void consumeWhile(w_2 source, Function1 predicate) {
        // The body is empty, so the loop ends only when source.x() is true or the predicate
        // returns false.
        while (!source.x() && ((Boolean) predicate.invoke(source.d())).booleanValue()) {
        }
    }

    public static final long skip2(w_2 source, long count) {
        source.request(count);
        // Asking to skip 100 with 40 buffered after request skips and returns 40.
        long min = Math.min(count, bufferSize(source));
        source.d().skip(min);
        return min;
    }
}

/*
 * Holds a Function1 and one minimum digit count, and rejects counts outside 0..9 in the
 * constructor; unlike the digit-range pattern, zero is accepted.
 */
package app.pattern;

import kotlin.jvm.functions.Function1;

import app.checks.IntFailures;

public final class MinDigitsPattern implements Pattern {
    public final Function1 charSet;
    public final int minDigits;

    public MinDigitsPattern(Function1 extraParams, int i) {
        this.charSet = extraParams;
        this.minDigits = i;
        // The minimum must lie in 0..9; for example, 9 passes, while 10 or -1 throws.
        if (i < 0) {
            IntFailures.failWithInt("The minimum number of digits (", i, ") is negative");
            throw null;
        }
        // The upper limit is 9, which the message calls the length of an Int.
        if (i > 9) {
            IntFailures.failWithInt("The minimum number of digits (", i, ") exceeds the length of an Int");
            throw null;
        }
    }
}

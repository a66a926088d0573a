/*
 * Holds a Function1, a required minimum digit count and a boxed maximum, and validates only the
 * minimum at construction.
 */
package app.pattern;

import kotlin.jvm.functions.Function1;

import app.checks.IntFailures;

public final class MinMaxDigitsPattern implements Pattern {
    public final Function1 charSet;
    /**
     * Boxed, so it can hold null; nothing here reads it after storing it.
     */
    public final Integer maxDigits;
    public final int minDigits;

    /**
     * Field assignment is the constructor's only work besides the checks; an out-of-range minimum
     * aborts construction, so no instance is returned with a bad minimum.
     */
    public MinMaxDigitsPattern(Function1 extraParams, int i, Integer num) {
        this.charSet = extraParams;
        this.minDigits = i;
        this.maxDigits = num;
        // The minimum must lie in 0..9. maxDigits may be null and is not checked against it.
        if (i < 0) {
            IntFailures.failWithInt("The minimum number of digits (", i, ") is negative");
            throw null;
        }
        if (i > 9) {
            IntFailures.failWithInt("The minimum number of digits (", i, ") exceeds the length of an Int");
            throw null;
        }
    }
}

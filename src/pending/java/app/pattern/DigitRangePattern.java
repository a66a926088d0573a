/*
 * Holds a digit-count range, a Function1 and a list of nested Pattern options, and checks the
 * range in the constructor. Each value is stored as given and exposed as a public final field.
 */
package app.pattern;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.checks.IntFailures;

public final class DigitRangePattern implements Pattern {
    public final Function1 charSet;
    public final int maxDigits;
    public final int minDigits;
    public final List<? extends Pattern> options;

    public DigitRangePattern(Function1 extraParams, int i, int i2, List<? extends Pattern> list) {
        this.charSet = extraParams;
        this.minDigits = i;
        this.maxDigits = i2;
        this.options = list;
        // Both bounds must lie in 1..9 with min <= max. For example, (2,5) passes, while (3,2) and
        // (1,10) throw.
        if (i < 1 || i >= 10) {
            IntFailures.failWithInt("The minimum number of digits (", i, ") is not in range 1..9");
            throw null;
        }
        // The message names the actual minimum as the lower bound, so min 3 with max 2 reports
        // "not in range 3..9".
        if (i2 < i || i2 >= 10) {
            throw new IllegalArgumentException(("The maximum number of digits (" + i2 + ") is not in range " + i + "..9").toString());
        }
    }
}

package app.pattern;

import kotlin.jvm.functions.Function1;

/**
 * Holds a single Function1 value, stored as given without checks.
 */
public final class CharSetPattern implements Pattern {
    public final Function1 charSet;

    public CharSetPattern(Function1 extraParams) {
        this.charSet = extraParams;
    }
}

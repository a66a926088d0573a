/*
 * Pairs an inner pattern with an int count, storing both unchecked, even negative counts.
 */
package app.pattern;

public final class RepeatPattern implements Pattern {
    public final Pattern inner;
    public final int repeatCount;

    public RepeatPattern(Pattern widthVarCharSet, int i) {
        this.inner = widthVarCharSet;
        this.repeatCount = i;
    }
}

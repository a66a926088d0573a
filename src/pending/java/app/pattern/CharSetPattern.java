package app.pattern;

import yq0.l_2;

/**
 * Holds a single l_2 value, stored as given without checks.
 */
public final class CharSetPattern implements Pattern {
    public final l_2 charSet;

    public CharSetPattern(l_2 extraParams) {
        this.charSet = extraParams;
    }
}

/*
 * Pattern node that holds a literal text value, stored as given without checks.
 */
package app.pattern;

public final class StringLiteral implements Pattern {
    public final String text;

    public StringLiteral(String text) {
        this.text = text;
    }
}

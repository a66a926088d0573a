/*
 * Ignores the text, fails on null, and always returns the default value.
 */
package app.parse;

public final class DefaultParser implements Parser {
    @Override
    public ParseResult parse(String str) {
        str.getClass();
        return new ParseResult.Parsed(ParsedValue.DEFAULT);
    }
}

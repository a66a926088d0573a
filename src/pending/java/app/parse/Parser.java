/*
 * Contract that turns a string into a ParseResult, such as DefaultParser.
 */
package app.parse;

public interface Parser {
    ParseResult parse(String str);
}

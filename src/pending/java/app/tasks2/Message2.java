/*
 * Holds a message made of an int code, an optional NameRule.NameType source and text. The shorter
 * constructors fill in a null source or a code of -1.
 */
package app.tasks2;

import app.rules.NameRule;

public class Message2 {
    public final int code;
    public final NameRule.NameType source;
    public final String text;

    public Message2(int code, NameRule.NameType source, String text) {
        this.source = source;
        this.code = code;
        this.text = text;
    }

    public Message2(int code, String text) {
        this(code, null, text);
    }

    public Message2(NameRule.NameType source, String text) {
        this(-1, source, text);
    }

    public String getText() {
        return text;
    }

    public int getCode() {
        return code;
    }

    public NameRule.NameType getSource() {
        return source;
    }
}

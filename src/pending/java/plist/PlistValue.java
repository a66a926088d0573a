/*
 * Immutable typed plist scalar: a Type2 tag, whose label is the XML element name, plus its text
 * kept in XML-escaped form.
 */
package plist;

import com.quanorix.utilities.StringUtils;

public class PlistValue implements PlistNode {
    public final Type2 type;
    public final String text;

    public enum Type2 {
        STRING("string"),
        INTEGER("integer"),
        REAL("real"),
        TRUE("true"),
        FALSE("false"),
        DATA("data");

        public final String label;

        Type2(String str) {
            this.label = str;
        }

        public String getLabel() {
            return this.label;
        }

        public static Type2[] all() {
            return new Type2[]{STRING, INTEGER, REAL, TRUE, FALSE, DATA};
        }

        /**
         * Case-sensitive match on the element name; an unknown name gives null, which readNode
         * uses to decide whether to skip an element.
         */
        public static Type2 fromLabel(String str) {
            for (Type2 type2 : values()) {
                if (type2.getLabel().equals(str)) {
                    return type2;
                }
            }
            return null;
        }
    }

    public PlistValue(Type2 type2, String str) {
        this.type = type2;
        // The text is escaped on construction, so getText returns the escaped form and PlistWriter
        // writes it unchanged.
        this.text = StringUtils.escapeXMLSpecialCharacters(str);
    }

    public Type2 getType() {
        return this.type;
    }

    public String getText() {
        return this.text;
    }
}

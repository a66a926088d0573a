/*
 * Holds a key and value that are written and read as one string joined by ";;;", where parse
 * returns null unless the text splits into exactly two parts.
 */
package app.settings;

import com.quanorix.utilities.StringUtils;

public class StringPair {
    public String key;
    public String value;

    public StringPair(final String k, final String v) {
        key = k;
        value = v;
    }

    public static StringPair parse(final String value) {
        if (!StringUtils.isNullOrEmpty(value)) {
            final String[] values = value.split(";;;");
            // "x;;;y" gives a pair, while "x;;;y;;;z" (three parts) and "x;;;" (trailing empty
            // part dropped, one part) give null.
            if (2 == values.length) {
                return new StringPair(values[0], values[1]);
            }
        }

        return null;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.getKey() + ";;;" + this.getValue();
    }
}

/*
 * Ordered key-to-node map that backs plist dict elements. The typed put methods wrap Java values
 * in PlistValue entries tagged with a Type2. The typed getters look a key up through getValue and
 * getTypedValue. They return null, or false for getBoolean, when the key is absent or its node has
 * another kind or type. Entries keep insertion order, and PlistWriter writes them in that order.
 */
package plist;

import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

public class PlistDict implements PlistNode {
    /**
     * Holds Entry objects; a duplicate key is appended rather than replaced, and lookups see only
     * the first entry for it.
     */
    public List entries = new ArrayList();

    public static class Entry {
        public final String key;
        public final PlistNode value;

        public Entry(String str, PlistNode plistNode) {
            this.key = str;
            this.value = plistNode;
        }

        public String getKey() {
            return this.key;
        }

        public PlistNode getValue() {
            return this.value;
        }
    }

    public PlistDict putData(String str, byte[] bArr) {
        // Flag 0 is Base64.DEFAULT, and getData decodes with the same flag.
        this.entries.add(new Entry(str, new PlistValue(PlistValue.Type2.DATA, new String(Base64.encode(bArr, 0)))));
        return this;
    }

    public PlistDict putBoolean(String str, boolean z) {
        // Booleans carry empty text, so PlistWriter emits a self-closing true or false tag.
        this.entries.add(new Entry(str, new PlistValue(z ? PlistValue.Type2.TRUE : PlistValue.Type2.FALSE, "")));
        return this;
    }

    public PlistDict putReal(String str, float f) {
        this.entries.add(new Entry(str, new PlistValue(PlistValue.Type2.REAL, String.valueOf(f))));
        return this;
    }

    public PlistDict putInteger(String str, int i) {
        this.entries.add(new Entry(str, new PlistValue(PlistValue.Type2.INTEGER, String.valueOf(i))));
        return this;
    }

    public PlistDict putLong(String str, long j) {
        // Stored with the INTEGER type like putInteger, so getLong reads values written by either
        // method.
        this.entries.add(new Entry(str, new PlistValue(PlistValue.Type2.INTEGER, String.valueOf(j))));
        return this;
    }

    public PlistDict putValue(String str, PlistNode plistNode) {
        this.entries.add(new Entry(str, plistNode));
        return this;
    }

    public PlistDict putString(String str, String str2) {
        this.entries.add(new Entry(str, new PlistValue(PlistValue.Type2.STRING, str2)));
        return this;
    }

    public PlistArray getArray(String str) {
        PlistNode value = getValue(str);
        if (value == null || !(value instanceof PlistArray)) {
            return null;
        }
        return (PlistArray) value;
    }

    public boolean getBoolean(String str) {
        // True only when the first entry for the key is a TRUE value; an absent key, a FALSE value
        // and any other type all give false.
        return getTypedValue(str, PlistValue.Type2.TRUE) != null;
    }

    public byte[] getData(String str) {
        PlistValue typedValue = getTypedValue(str, PlistValue.Type2.DATA);
        if (typedValue != null) {
            return Base64.decode(typedValue.getText(), 0);
        }
        return null;
    }

    public PlistDict getDict(String str) {
        PlistNode value = getValue(str);
        if (value == null || !(value instanceof PlistDict)) {
            return null;
        }
        return (PlistDict) value;
    }

    public List getEntries() {
        return this.entries;
    }

    public Long getLong(String str) {
        PlistValue typedValue = getTypedValue(str, PlistValue.Type2.INTEGER);
        if (typedValue != null) {
            // Long.valueOf throws NumberFormatException when the stored text is not a decimal
            // integer, e.g. an integer element read from XML with the text "12a".
            return Long.valueOf(typedValue.getText());
        }
        return null;
    }

    public PlistNode getValue(String str) {
        // Linear scan in insertion order; the first entry whose key equals str wins.
        for (Entry entry : (List<Entry>) this.entries) {
            if (entry.key.equals(str)) {
                return entry.value;
            }
        }
        return null;
    }

    public final PlistValue getTypedValue(String str, PlistValue.Type2 type2) {
        PlistNode value = getValue(str);
        if (value == null || !(value instanceof PlistValue)) {
            return null;
        }
        PlistValue plistValue = (PlistValue) value;
        // The type must match exactly: a REAL stored under the key is not returned when INTEGER is
        // asked for.
        if (plistValue.getType() == type2) {
            return plistValue;
        }
        return null;
    }

    public String getString(String str) {
        PlistValue typedValue = getTypedValue(str, PlistValue.Type2.STRING);
        if (typedValue != null) {
            // Returns the text as held by PlistValue, that is, after its constructor has escaped
            // XML special characters.
            return typedValue.getText();
        }
        return null;
    }
}

/*
 * Turns a comma-separated DN string into an ordered list of key/value NameItem entries and looks
 * up values among the entries keyed "OID.2.5.29.17". Parser.parse splits the string, and
 * parseEntry cuts each part at its first '='. parseEntry also trims the key and value and strips
 * the value's surrounding double quotes. findValue then filters the entries by key and prefix and
 * returns the first match with the prefix removed. findValue$default substitutes an empty fallback
 * when mask bit 2 is set.
 */
package app.certificate;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SubjectAltNames {

    public static final Parser parser = new Parser(null);

    /**
     * Holds NameItem objects in the order the parser produced them; findValue only reads them.
     */
    public final List entries;

    public SubjectAltNames(List list) {
        this.entries = list;
    }

    /**
     * When mask bit 2 is set, an empty string replaces fallback; any other mask passes fallback
     * through unchanged. marker is never read.
     */
    public static String findValue$default(SubjectAltNames names, String prefix, String fallback, int mask, Object marker) {
        return names.findValue(prefix, (mask & 2) != 0 ? "" : fallback);
    }

    /**
     * Only entries keyed "OID.2.5.29.17" count. Of those, values starting with prefix
     * have it removed, keeping entry order. The first of them is returned, or fallback when there
     * is none.
     */
    public final String findValue(String prefix, String fallback) {
        ArrayList altNames = new ArrayList();
        for (Object next : this.entries) {
            // The key must match exactly, but parseEntry has already trimmed it, so a space after
            // a comma in the DN does not stop a match.
            if (Intrinsics.areEqual("OID.2.5.29.17", ((NameItem) next).getKey())) {
                altNames.add(next);
            }
        }
        ArrayList matching = new ArrayList();
        for (Object item : altNames) {
            if (StringsKt.startsWith(((NameItem) item).getValue(), prefix, false)) {
                matching.add(item);
            }
        }
        ArrayList values = new ArrayList(CollectionsKt.collectionSizeOrDefault(matching, 10));
        for (Object item : matching) {
            values.add(StringsKt.removePrefix(((NameItem) item).getValue(), prefix));
        }
        // When several entries match, only the first in entry order is returned. When none match,
        // fallback is returned, and that is null if the caller passed null.
        String first = (String) CollectionsKt.firstOrNull(values);
        return first == null ? fallback : first;
    }

    public static final class NameItem {
        public final String key;
        public final String value;

        public NameItem(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NameItem)) {
                return false;
            }
            NameItem nameItem = (NameItem) obj;
            if (!Intrinsics.areEqual(this.key, nameItem.key)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.value, nameItem.value)) {
                return false;
            }
            return true;
        }

        public final String getKey() {
            return this.key;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public int hashCode() {
            return (this.key.hashCode() * 31) + this.value.hashCode();
        }

        @Override
        public String toString() {
            return "NameItem(key=" + this.key + ", value=" + this.value + ")";
        }
    }

    public static final class Parser {
        public Parser() {
        }

        /**
         * For example, "CN=dev, OID.2.5.29.17=\"URI:urn:customer:c1\"" yields the entries (CN,
         * dev) and (OID.2.5.29.17, URI:urn:customer:c1). Calling findValue("URI:urn:customer:",
         * "") on that result returns "c1".
         */
        public final SubjectAltNames parse(String name) {
            // Splits on every comma. A part is kept only when it contains '='.
            Iterable parts = StringsKt.split(name, new char[]{','}, false, 0);
            ArrayList pairs = new ArrayList();
            for (Object next : parts) {
                if (StringsKt.contains((String) next, '=', false)) {
                    pairs.add(next);
                }
            }
            ArrayList items = new ArrayList(CollectionsKt.collectionSizeOrDefault(pairs, 10));
            for (Object pair : pairs) {
                items.add(SubjectAltNames.parser.parseEntry((String) pair));
            }
            return new SubjectAltNames(items);
        }

        /**
         * The split happens at the first '=', so "a=b=c" gives key "a" and value "b=c". The entry
         * must contain '=': without one, index becomes -1 and substring(0, -1) throws, which parse
         * avoids by passing only parts that contain '='.
         */
        public final NameItem parseEntry(String entry) {
            int length = entry.length();
            int index = 0;
            while (true) {
                if (index >= length) {
                    index = -1;
                    break;
                } else if (entry.charAt(index) == '=') {
                    break;
                } else {
                    index++;
                }
            }
            String rawKey = entry.substring(0, index);
            String key = StringsKt.trim(rawKey).toString();
            int valueStart = index + 1;
            String rawValue = entry.substring(valueStart);
            // Quotes are removed only when the trimmed value both starts and ends with one. For
            // example, " \"x\" " becomes x, while "\"x" is kept as it is.
            return new NameItem(key, StringsKt.removeSurrounding(StringsKt.trim(rawValue).toString(), "\"", "\""));
        }

        /**
         * This constructor only delegates to the no-argument one, so the marker argument is
         * ignored.
         */
        public Parser(DefaultConstructorMarker marker) {
            this();
        }
    }
}

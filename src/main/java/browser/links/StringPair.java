/*
 * Immutable pair of two strings. EMPTY is a shared instance holding two empty strings.
 */
package browser.links;

public class StringPair {
    public static final StringPair EMPTY = new StringPair("", "");

    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}

/*
 * An immutable pair of two strings, with one shared EMPTY instance whose two fields both hold
 * empty strings.
 */
package app.common;

public class EmptyInfo {

    public final String first;
    public final String second;
    public static final EmptyInfo EMPTY = new EmptyInfo("", "");


    public EmptyInfo(String emptyFirst, String emptySecond) {
        this.first = emptyFirst;
        this.second = emptySecond;
    }

    public String getSecond() {
        return this.second;
    }

    /**
     * This returns an empty string whatever second holds; getSecond returns the stored value.
     */
    public String getEmptySecond() {
        return "";
    }

    public String getFirst() {
        return this.first;
    }

    public String getEmptyFirst() {
        return "";
    }
}

/*
 * Pairs an int position with a value and an optional extra object that can be set later; its
 * string form shows only the index, so index 3 prints as "[3]".
 */
package app.scan;

public class IndexedValue {
    public int index;
    public Object value;
    public Object extra;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public Object getValue() {
        return value;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object other) {
        this.extra = other;
    }

    @Override
    public String toString() {
        return String.format("[%1$s]", index);
    }
}

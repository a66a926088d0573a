/*
 * Holds a name with an optional value and start and end times, both -1 until set; equality looks
 * only at the name, so items differing in value or times count as equal.
 */
package app.labels;

import com.quanorix.utilities.StringUtils;

public class LabeledItem {

    public final String name;
    public CharSequence value;
    /**
     * -1 marks a time that has not been set yet.
     */
    public long startTime = -1L;
    public long endTime = -1L;

    public LabeledItem(String name, CharSequence value) {
        this.name = name;
        this.value = value;
    }

    public LabeledItem(String name) {
        this(name, null);
    }

    public CharSequence getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LabeledItem)) return false;
        LabeledItem that = (LabeledItem) o;
        // Value and times are ignored; names are compared through StringUtils.isSamePackage.
        return StringUtils.isSamePackage(this.name, that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}

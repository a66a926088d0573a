/*
 * Pairs an integer index with a text label; only the label has a getter.
 */
package app.data;

public class LabeledIndex {

    public int index;
    public String label;

    public LabeledIndex(int index, String label) {
        this.index = index;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}

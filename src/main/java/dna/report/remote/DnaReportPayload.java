package dna.report.remote;

import java.util.Set;

/**
 * Tags and name of a loaded DNA report item
 */
public class DnaReportPayload {
    /**
     * Raw set held as given; it is not copied and its elements are unchecked.
     */
    public final Set items;
    public final String label;

    public DnaReportPayload(Set pItems, String pLabel) {
        items = pItems;
        label = pLabel;
    }

    public Set getItems() {
        return this.items;
    }

    public String getLabel() {
        return this.label;
    }
}

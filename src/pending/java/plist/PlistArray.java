/*
 * Ordered list of plist nodes, built by chaining addItem and read back by index.
 */
package plist;

import java.util.ArrayList;
import java.util.List;

public class PlistArray implements PlistNode {
    public List items = new ArrayList();

    public PlistArray addItem(PlistNode plistNode) {
        this.items.add(plistNode);
        return this;
    }

    public List getItems() {
        return this.items;
    }

    /**
     * Yields text only when the item at index i is a STRING value; null items and other node kinds
     * or types give null, and an index outside the list throws.
     */
    public String getString(int i) {
        PlistNode plistNode = (PlistNode) this.items.get(i);
        if (plistNode == null || !(plistNode instanceof PlistValue)) {
            return null;
        }
        PlistValue plistValue = (PlistValue) plistNode;
        if (plistValue.getType() == PlistValue.Type2.STRING) {
            return plistValue.getText();
        }
        return null;
    }
}

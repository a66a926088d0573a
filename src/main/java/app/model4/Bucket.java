/*
 * Holds a mutable count together with an item list that starts empty and is handed out directly,
 * so callers fill it in place.
 */
package app.model4;

import java.util.ArrayList;
import java.util.List;

public final class Bucket {
    public int count;
    public final List items;

    public Bucket(int i) {
        this.count = i;
        this.items = new ArrayList(0);
    }

    public final List getItems() {
        return this.items;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int i) {
        this.count = i;
    }
}

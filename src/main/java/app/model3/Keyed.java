/*
 * Contract for an item that exposes its identity, state, position and a raw item list.
 */
package app.model3;

import java.util.ArrayList;

public interface Keyed {
    ArrayList getItems();

    String getName();

    int getKey();

    boolean isEnabled();

    int getIndex();

    int getCount();
}

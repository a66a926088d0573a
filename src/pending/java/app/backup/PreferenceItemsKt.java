package app.backup;

import java.util.NoSuchElementException;

import pv0.k_2;

public abstract class PreferenceItemsKt {
    /**
     * Returns null when the key is absent.
     */
    public static final pv0.i_2 findItem(pv0.i_2 jsonNode, String key) {
        return (pv0.i_2) k_2.h(jsonNode).get(key);
    }

    /**
     * An absent key throws NoSuchElementException with the key in the message.
     */
    public static final pv0.i_2 requireItem(pv0.i_2 jsonNode, String key) {
        pv0.i_2 item = (pv0.i_2) k_2.h(jsonNode).get(key);
        if (item == null) {
            throw new NoSuchElementException("No element with key: " + key);
        }
        return item;
    }
}

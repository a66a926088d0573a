/*
 * Static entry points for obtaining a PersistentList and a PersistentSet, through emptyList and
 * emptySet.
 */
package app.collections.persistent2;

import w3.n_2;

public abstract class PersistentCollections {
    public static final PersistentList emptyList() {
        return n_2.b();
    }

    public static final PersistentSet emptySet() {
        return y3.b_2.h1.a();
    }
}

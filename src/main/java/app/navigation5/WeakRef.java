/*
 * Holds an object only weakly, so get returns null once clear has run or the garbage collector has
 * reclaimed the object.
 */
package app.navigation5;

import java.lang.ref.WeakReference;

public final class WeakRef {
    public final WeakReference ref;

    public WeakRef(Object obj) {
        this.ref = new WeakReference<>(obj);
    }

    public final void clear() {
        this.ref.clear();
    }

    public final Object get() {
        return this.ref.get();
    }
}

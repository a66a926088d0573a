/*
 * ListIterator base that rejects add and set, like the inherited remove, leaving only navigation
 * to subclasses.
 */
package support;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator extends UnmodifiableIterator implements ListIterator {

    @Override
    public final void add(Object object) {

        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object object) {

        throw new UnsupportedOperationException();
    }
}

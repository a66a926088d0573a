/*
 * Iterator base whose remove always throws UnsupportedOperationException; subclasses supply the
 * traversal.
 */
package support;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {

    @Override
    public final void remove() {

        throw new UnsupportedOperationException();
    }
}

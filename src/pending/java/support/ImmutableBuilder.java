/*
 * Growable array buffer behind immutable list builders; add appends a non-null element, growing or
 * copying the array first when needed.
 */
package support;

import java.util.Arrays;

public abstract class ImmutableBuilder extends ImmutableBase {

    public Object[] elements = new Object[4];

    public int size = 0;

    public boolean shared;

    // The initial capacity is always four.
    public ImmutableBuilder(int initialCapacity) {
    }

    public final ImmutableBuilder add(Object element) {

        // Calling getClass throws NullPointerException for a null element.
        element.getClass();

        int oldCapacity = elements.length;
        int minCapacity = size + 1;

        if (minCapacity >= 0) {

            int newCapacity = oldCapacity;

            if (minCapacity > oldCapacity) {

                // Grows by half plus one: capacity 4 with size 4 becomes 7, then 11.
                newCapacity += (newCapacity >> 1) + 1;

                if (newCapacity < minCapacity) {
                    newCapacity = Integer.highestOneBit(size);
                    newCapacity += newCapacity;
                }

                if (newCapacity < 0) {
                    newCapacity = Integer.MAX_VALUE;
                }
            }

            // shared is set once a built list wraps this array, so the next add copies it even
            // without growth and leaves that list unchanged.
            if (newCapacity > oldCapacity || shared) {

                elements = Arrays.copyOf(elements, newCapacity);
                shared = false;
            }

            elements[size++] = element;

        } else {

            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }

        return this;
    }
}

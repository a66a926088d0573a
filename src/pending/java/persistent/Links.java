/*
 * Immutable pair of neighbour references; withNext and withPrev return new Links with one side
 * replaced. hasNext and hasPrev compare by identity against UnsetMarker.VALUE. The no-argument
 * constructor fits a sole element, and the single-argument one a newly appended last element that
 * has only a predecessor.
 */
package persistent;

import flags.UnsetMarker;

/**
 * Neighbour links of one element in a {@link LinkedSet}; {@link UnsetMarker#VALUE} marks a missing neighbour.
 */
public final class Links {

    public final Object prev;
    public final Object next;

    public final boolean hasNext() {
        return next != UnsetMarker.VALUE;
    }

    public final boolean hasPrev() {
        return prev != UnsetMarker.VALUE;
    }

    public final Object getNext() {
        return next;
    }

    public final Object getPrev() {
        return prev;
    }

    public final Links withNext(Object next) {
        return new Links(prev, next);
    }

    public final Links withPrev(Object prev) {
        return new Links(prev, next);
    }

    public Links(Object prev, Object next) {
        this.prev = prev;
        this.next = next;
    }

    public Links() { this(UnsetMarker.VALUE, UnsetMarker.VALUE); }
    public Links(Object prev) {this(prev, UnsetMarker.VALUE);}
}

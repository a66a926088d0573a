/*
 * Persistent insertion-ordered set: every add or remove returns a new LinkedSet over a new
 * PersistentMap and leaves this one unchanged. first and last anchor the chain for iteration and
 * appending, and both hold UnsetMarker.VALUE when the set is empty. Membership and size come
 * straight from the map.
 */
package persistent;

import java.util.Iterator;

import kotlin.collections.AbstractSet;

import flags.UnsetMarker;

import maps.PersistentMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.collections.persistent2.PersistentSet;

/**
 * Insertion-ordered persistent set; every element maps to the {@link Links} of its neighbours.
 */
public final class LinkedSet<E> extends AbstractSet implements PersistentSet {

    public final Object first;
    public final Object last;
    public final PersistentMap map;

    @Override
    public int getSize() { return map.size(); }

    @Override
    public boolean contains(Object element) {
        return map.containsKey(element);
    }

    @Override
    public Iterator iterator() {
        return new LinkedSetIterator(first, map);
    }

    @Override
    public PersistentSet addElement(Object element) {
        // Adding an existing element returns this set, and the element keeps its original
        // position.
        if(map.containsKey(element)) return this;
        if(isEmpty()) { // 1st element
            var newMap = map.withEntry(element, new Links());
            return new LinkedSet(element, element, newMap);
        }
        // Appending c to a,b: c gets Links(b, unset), b's entry becomes Links(a, c), first stays a
        // and last becomes c.
        Object newFirst = first;
        Object newLast = element;
        var newElement = new Links(last);
        var oldLast = map.get(last);
        // Dereferences the looked-up links, so a missing entry for last throws
        // NullPointerException here.
        oldLast.getClass();
        var newPrev = ((Links)oldLast).withNext(element);
        var newMap = map.withEntry(last, newPrev).withEntry(element, newElement);
        return new LinkedSet(newFirst, newLast, newMap);
    }

    @Override
    public PersistentSet removeElement(Object element) {
        var links = (Links)map.get(element);
        if(links == null) return this;

        // Removing b from a,b,c: b's entry goes, a's next becomes c, c's prev becomes a, and first
        // and last stay as they were.
        var newMap = map.withoutKey(element);
        // link the previous element to the next one
        if(links.hasPrev()) {
            var oldPrev = newMap.get(links.getPrev());
            oldPrev.getClass();
            newMap = newMap.withEntry(links.getPrev(), ((Links)oldPrev).withNext(links.getNext()));
        }
        // link the next element to the previous one
        if(links.hasNext()) {
            var oldNext = newMap.get(links.getNext());
            oldNext.getClass();
            newMap = newMap.withEntry(links.getNext(), ((Links)oldNext).withPrev(links.getPrev()));
        }

        var newFirst = first;
        var newLast = last;
        // Removing the head makes its next the new first. Removing the sole element sets both
        // first and last to UnsetMarker.VALUE, which gives an empty set again.
        if(!links.hasPrev()) newFirst = links.getNext();
        if(!links.hasNext()) newLast = links.getPrev();
        return new LinkedSet(newFirst, newLast, newMap);
    }


    public LinkedSet(Object first, Object last, PersistentMap pMap) {
        this.first = first;
        this.last = last;
        this.map = pMap;
    }

    public static final LinkedSet empty() {
        return EMPTY;
    }

    static {
        // Creates at class initialization the shared EMPTY instance that empty() and the companion
        // return.
        EMPTY = new LinkedSet(UnsetMarker.VALUE, UnsetMarker.VALUE, PersistentMap.Companion.empty());
    }

    public static final int MAX_SIZE = 8;
    public static final LinkedSet EMPTY;

    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) { this(); }

        public final PersistentSet empty() { return LinkedSet.empty(); }

        public Companion() {}
    }
}

/*
 * Adapts a collection of attributes to NamedNodeMap: length and emptiness come from size, and
 * membership is a linear scan over the collection's own iteration.
 */
package app.dom;

import java.util.Collection;
import kotlin.collections.CollectionsKt;
import org.w3c.dom.NamedNodeMap;
import xml.Attr2;
import xml.NamedNodeMap2;
import kotlin.sequences.SequencesKt;

public interface DomNamedNodeMap extends NamedNodeMap, NamedNodeMap2, Collection, kotlin.jvm.internal.markers.KMappedMarker {

    @Override
    default boolean contains(Object element) {
        // Only Attr2 values can match; anything else, null included, returns false without
        // scanning.
        if (element instanceof Attr2) {
            return containsAttribute((Attr2) element);
        } else {
            return false;
        }
    }

    default boolean containsAttribute(Attr2 element) {
        return SequencesKt.contains(CollectionsKt.asSequence(this), element);
    }

    @Override
    default boolean containsAll(Collection elements) {
        Collection<? extends Object> c = elements;
        // An empty argument returns true, and the first element not contained stops the loop with
        // false.
        for (Object o : c) {
            if (!contains(o)) {
                return false;
            }
        }
        return true;
    }

    @Override
    default int getLength() {
        return size();
    }

    @Override
    default boolean isEmpty() {
        return size() == 0;
    }
}

/*
 * Adapts a node collection to NodeList. Iteration goes through NodeListIterator2, and contains
 * reuses that iteration, so each lookup walks the list from the start.
 */
package app.dom;

import java.util.Collection;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import org.w3c.dom.NodeList;
import app.xml.dom.Node2;
import xml.NodeList2;
import xml.NodeListIterator2;
import kotlin.sequences.SequencesKt;

public interface DomNodeList extends NodeList, NodeList2, Collection, kotlin.jvm.internal.markers.KMappedMarker {

    @Override
    default boolean contains(Object element) {
        // Values that are not Node2, null included, return false before any iteration.
        if (element instanceof Node2) {
            return containsNode((Node2) element);
        } else {
            return false;
        }
    }

    @Override
    default boolean containsAll(Collection elements) {
        // An empty argument gives true, and the first missing element ends the loop with false.
        for (Object o : elements) {
            if (!contains(o)) {
                return false;
            }
        }
        return true;
    }

    default boolean containsNode(Node2 element) {
        return SequencesKt.contains(CollectionsKt.asSequence(this), element);
    }

    @Override
    default boolean isEmpty() {
        return size() == 0;
    }

    @Override
    default Iterator iterator() {
        return new NodeListIterator2(this);
    }
}

/*
 * Creates a Feature node from a Delayable and a FlowDispatcher, and finds the first node in a tree
 * that passes a test. findFirstValue gives TraversableNodeKt.d a visitor that writes the matching
 * node into an ObjectRef shared with the enclosing method. After the traversal the method returns
 * that node, or null when no candidate matched.
 */
package app.flow;

import androidx.compose.ui.node.TraversableNode;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.TraversableNodeKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Lambda;

public abstract class FlowOps {
    public static final DelegatableNode createFlowCollector(Delayable delayable, FlowDispatcher dispatcher) {
        return new Feature(delayable, dispatcher);
    }

    public static final TraversableNode findFirstValue(TraversableNode node) {
        // ObjectRef lets the local visitor class store a result that the enclosing method reads
        // after the traversal; its element starts as null.
        final ObjectRef result = new ObjectRef();
        // Keeps the first visited node whose h().l2() holds and stops the traversal there.
        final class FirstMatchVisitor extends Lambda implements Function1 {
            public FirstMatchVisitor() {
                // Arity 1 matches the single TraversableNode argument taken by Function1.invoke.
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                return Boolean.valueOf(accept((TraversableNode) obj));
            }

            public final boolean accept(TraversableNode candidate) {
                boolean continueSearch;
                if (candidate.h().l2()) {
                    result.element = candidate;
                    continueSearch = false;
                } else {
                    continueSearch = true;
                }
                return continueSearch;
            }
        }
        TraversableNodeKt.d(node, new FirstMatchVisitor());
        return (TraversableNode) result.element;
    }

    /**
     * Same result as findFirstValue for the same node.
     */
    public static final TraversableNode findFirst(TraversableNode node) {
        return findFirstValue(node);
    }
}

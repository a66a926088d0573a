package app.flow;

import h5.j2_2;
import h5.j_2;
import h5.k2_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Lambda;

public abstract class FlowOps {
    public static final j_2 createFlowCollector(Delayable delayable, FlowDispatcher dispatcher) {
        return new Feature(delayable, dispatcher);
    }

    /**
     * If no node matches, this returns whatever result.X already held, because accept never
     * assigns it.
     */
    public static final j2_2 findFirstValue(j2_2 node) {
        final ObjectRef result = new ObjectRef();
        // Keeps the first visited node whose h().l2() holds and stops the traversal there.
        final class FirstMatchVisitor extends Lambda implements Function1 {
            public FirstMatchVisitor() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                return Boolean.valueOf(accept((j2_2) obj));
            }

            public final boolean accept(j2_2 candidate) {
                boolean continueSearch;
                if (candidate.h().l2()) {
                    result.element = candidate;
                    // Returning false ends the walk, so a later match cannot overwrite the first
                    // one.
                    continueSearch = false;
                } else {
                    continueSearch = true;
                }
                return continueSearch;
            }
        }
        k2_2.d(node, new FirstMatchVisitor());
        return (j2_2) result.element;
    }

    /**
     * Same result as findFirstValue for the same node.
     */
    public static final j2_2 findFirst(j2_2 node) {
        return findFirstValue(node);
    }
}

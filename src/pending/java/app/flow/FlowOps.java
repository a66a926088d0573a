package app.flow;

import h5.j2_2;
import h5.j_2;
import h5.k2_2;

import yq0.l_2;

import zq0.p0_2;
import zq0.v_2;

public abstract class FlowOps {
    public static final j_2 createFlowCollector(Delayable delayable, FlowDispatcher dispatcher) {
        return new Feature(delayable, dispatcher);
    }

    /**
     * If no node matches, this returns whatever result.X already held, because accept never
     * assigns it.
     */
    public static final j2_2 findFirstValue(j2_2 node) {
        final p0_2 result = new p0_2();
        // Keeps the first visited node whose h().l2() holds and stops the traversal there.
        final class FirstMatchVisitor extends v_2 implements l_2 {
            public FirstMatchVisitor() {
                super(1);
            }

            @Override
            public Object n(Object obj) {
                return Boolean.valueOf(accept((j2_2) obj));
            }

            public final boolean accept(j2_2 candidate) {
                boolean continueSearch;
                if (candidate.h().l2()) {
                    result.X = candidate;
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
        return (j2_2) result.X;
    }

    /**
     * Same result as findFirstValue for the same node.
     */
    public static final j2_2 findFirst(j2_2 node) {
        return findFirstValue(node);
    }
}

/*
 * Callback that sets a caller-owned BooleanRef to true when its b method receives a handle equal
 * to i0_2.a.a(). It never resets the flag, and its other callback does nothing.
 */
package app.typecheck;

import support.mapping.i0_2;

import ns0.x_2;

import app.classresolve.g1_2;

import us0.b_2;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

public final class MatchFlagVisitor implements x_2.c_2 {

    /**
     * The caller keeps this reference and reads element after the visit, so the flag is shared
     * state between the two.
     */
    public final BooleanRef matched;

    public MatchFlagVisitor(BooleanRef matched) {
        this.matched = matched;
    }

    @Override
    public x_2.a_2 b(b_2 typeHandle, g1_2 node) {
        if (Intrinsics.areEqual(typeHandle, i0_2.a.a())) {
            this.matched.element = true;
        }

        // Returns null for every handle, matching or not.
        return null;
    }

    @Override
    public void a() {
    }
}

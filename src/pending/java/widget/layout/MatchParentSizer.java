/*
 * For each dimension where the child's Z entry is MATCH_PARENT and the parent's is not
 * WRAP_CONTENT, computes fixed start and end values, passes them to the solver with the child's
 * anchors and marks that dimension with 2 in t or u.
 */
package widget.layout;

import widget.layout.d_2;
import widget.layout.e_2;
import widget.layout.f_2;

public abstract class MatchParentSizer {
    public static boolean[] flags = new boolean[3];

    public static void applyMatchParent(f_2 parent, k6.d_2 solver, e_2 child) {
        // Both markers are reset to -1 first, so a dimension that skips its branch reports -1.
        child.t = -1;
        child.u = -1;
        if (parent.Z[0] != e_2.b_2.WRAP_CONTENT && child.Z[0] == e_2.b_2.MATCH_PARENT) {
            int start = child.O.g;
            int end = parent.U() - child.Q.g;
            d_2 startAnchor = child.O;
            startAnchor.i = solver.q(startAnchor);
            d_2 endAnchor = child.Q;
            endAnchor.i = solver.q(endAnchor);
            solver.f(child.O.i, start);
            solver.f(child.Q.i, end);
            child.t = 2;
            child.M0(start, end);
        }
        if (parent.Z[1] != e_2.b_2.WRAP_CONTENT && child.Z[1] == e_2.b_2.MATCH_PARENT) {
            int top = child.P.g;
            int bottom = parent.v() - child.R.g;
            d_2 topAnchor = child.P;
            topAnchor.i = solver.q(topAnchor);
            d_2 bottomAnchor = child.R;
            bottomAnchor.i = solver.q(bottomAnchor);
            solver.f(child.P.i, top);
            solver.f(child.R.i, bottom);
            if (child.l0 > 0 || child.T() == 8) {
                d_2 baselineAnchor = child.S;
                baselineAnchor.i = solver.q(baselineAnchor);
                solver.f(child.S.i, child.l0 + top);
            }
            child.u = 2;
            child.c1(top, bottom);
        }
    }

    /**
     * True only when every bit of flag is set: value 6 with flag 2 gives true, with flag 3 gives
     * false, and flag 0 always gives true.
     */
    public static final boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }
}

/*
 * A tr0.k0_2 subtype implementing b_2 that keeps five values from construction and returns them
 * through k0, O, K, n1 and P. Its source is always g1_2.a.
 */
package kt0;

import app.classresolve.g1_2;
import app.classresolve.y0_2;

public final class n0_2 extends tr0.k0_2 implements b_2 {
    public final ps0.o_2 F1;
    public final rs0.d_2 G1;
    public final rs0.h_2 H1;
    public final rs0.j_2 I1;
    public final s_2 J1;

    public n0_2(qr0.m_2 containingDeclaration, y0_2 original, rr0.h_2 annotations, qr0.e0_2 modality,
            qr0.u_2 visibility, boolean isVar, us0.f_2 name, qr0.b_2.a_2 kind, boolean isLateInit, boolean isConst,
            boolean isExpect, boolean isExternal, boolean isDelegated, ps0.o_2 annotationsOwner,
            rs0.d_2 nameResolver, rs0.h_2 typeMapper, rs0.j_2 typeResolver, s_2 annotationsScope) {
        // The parent gets isLateInit, isConst, isDelegated, a fixed false, isExpect and
        // isExternal, an order that differs from this constructor's own.
        super(containingDeclaration, original, annotations, modality, visibility, isVar, name, kind, g1_2.a,
                isLateInit, isConst, isDelegated, false, isExpect, isExternal);
        F1 = annotationsOwner;
        G1 = nameResolver;
        H1 = typeMapper;
        I1 = typeResolver;
        J1 = annotationsScope;
    }

    @Override
    public rs0.h_2 K() {
        return H1;
    }

    @Override
    public rs0.d_2 O() {
        return G1;
    }

    @Override
    public s_2 P() {
        return J1;
    }

    @Override
    public tr0.k0_2 W0(qr0.m_2 newOwner, qr0.e0_2 newModality, qr0.u_2 newVisibility, y0_2 original,
            qr0.b_2.a_2 kind, us0.f_2 newName, g1_2 source) {
        // S, F0, g0, G and q0 refill isVar, isLateInit, isConst, isExternal and isDelegated, while
        // isExpect comes from e0 below.
        return new n0_2(newOwner, original, getAnnotations(), newModality, newVisibility, S(), newName, kind, F0(),
                g0(), e0(), G(), q0(), k0(), O(), K(), n1(), P());
    }

    @Override
    public boolean e0() {
        // Computed from F1's J0 value through rs0.b_2.G.d, without using the constructor's
        // isExpect.
        return rs0.b_2.G.d(k0().J0());
    }

    @Override
    public ps0.o_2 k0() {
        return F1;
    }

    public rs0.j_2 n1() {
        return I1;
    }
}

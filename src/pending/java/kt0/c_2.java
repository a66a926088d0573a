/*
 * A tr0.i_2 subtype implementing b_2 that carries five values fixed at construction and returns
 * them through k0, O, K, B1 and P. H, e0, p and v always return false. S0 copies the object for a
 * new owner, keeping those five values and the inherited H1, then passes this object's X0 value to
 * the copy's f1.
 */
package kt0;

import app.classresolve.g1_2;

public final class c_2 extends tr0.i_2 implements b_2 {
    public final ps0.e_2 I1;
    public final rs0.d_2 J1;
    public final rs0.h_2 K1;
    public final rs0.j_2 L1;
    public final s_2 M1;

    public c_2(qr0.e_2 containingDeclaration, qr0.l_2 original, rr0.h_2 annotations, boolean isInner,
            qr0.b_2.a_2 kind, ps0.e_2 annotationsOwner, rs0.d_2 nameResolver, rs0.h_2 typeMapper,
            rs0.j_2 delegateSupport, s_2 annotationScope, g1_2 source) {
        // A null source becomes g1_2.a here, so the parent never receives null.
        super(containingDeclaration, original, annotations, isInner, kind, source == null ? g1_2.a : source);
        I1 = annotationsOwner;
        J1 = nameResolver;
        K1 = typeMapper;
        L1 = delegateSupport;
        M1 = annotationScope;
    }

    @Override
    public ps0.e_2 k0() {
        return I1;
    }

    public rs0.j_2 B1() {
        return L1;
    }

    @Override
    public boolean H() {
        return false;
    }

    @Override
    public rs0.h_2 K() {
        return K1;
    }

    @Override
    public rs0.d_2 O() {
        return J1;
    }

    @Override
    public s_2 P() {
        return M1;
    }

    @Override
    public boolean e0() {
        return false;
    }

    @Override
    public boolean p() {
        return false;
    }

    @Override
    public boolean v() {
        return false;
    }

    @Override
    public c_2 S0(qr0.m_2 newOwner, qr0.z original, qr0.b_2.a_2 kind, us0.f_2 newName, rr0.h_2 annotations,
            g1_2 source) {
        // newOwner and original are cast to the constructor's narrower types, and other types
        // throw ClassCastException.
        c_2 result = new c_2((qr0.e_2) newOwner, (qr0.l_2) original, annotations, H1, kind, k0(), O(), K(), B1(),
                P(), source);
        result.f1(X0());
        return result;
    }

    // Variant taking a bit mask of omitted arguments; bit 0x400 means no source element was given
    public c_2(qr0.e_2 containingDeclaration, qr0.l_2 original, rr0.h_2 annotations, boolean isInner,
            qr0.b_2.a_2 kind, ps0.e_2 annotationsOwner, rs0.d_2 nameResolver, rs0.h_2 typeMapper,
            rs0.j_2 delegateSupport, s_2 annotationScope, g1_2 source, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // 0x400 is 1 << 10, the index of source among the parameters counted from zero. When that
        // bit is set, null is passed on, and the first constructor turns it into g1_2.a.
        this(containingDeclaration, original, annotations, isInner, kind, annotationsOwner, nameResolver, typeMapper,
                delegateSupport, annotationScope, (mask & 0x400) != 0 ? null : source);
    }
}

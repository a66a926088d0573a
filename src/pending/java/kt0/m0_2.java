/*
 * A w_2 subtype for the given descriptor whose lookups also consult the factories from
 * s().c().l(), asking each one with j, taken from descriptor.j(). f passes every lookup through D
 * first, and toString returns the className given at construction.
 */
package kt0;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.SetsKt;

public class m0_2 extends w_2 {
    public final qr0.n0_2 g;
    public final ps0.m_2 h;
    public final String i;
    public final us0.c_2 j;

    public m0_2(qr0.n0_2 descriptor, ps0.m_2 proto, rs0.d_2 nameResolver, rs0.a_2 containerSource,
            s_2 packagePartScopeCache, it0.n_2 finder, String className, kotlin.jvm.functions.Function0 classNames) {
        // The parent receives what finder.a builds from the descriptor, the resolver, a new
        // rs0.h_2 over proto.U() and rs0.j_2.b.a of proto.V(), plus proto's N, Q and T values and
        // classNames.
        super(finder.a(descriptor, nameResolver, new rs0.h_2(proto.U()), rs0.j_2.b.a(proto.V()), containerSource,
                packagePartScopeCache), proto.N(), proto.Q(), proto.T(), classNames);
        this.g = descriptor;
        this.h = proto;
        this.i = className;
        j = descriptor.j();
    }

    @Override
    public List e(ft0.d_2 kindFilter, kotlin.jvm.functions.Function1 nameFilter) {
        // Parent results come first, then everything each factory returns for j; plus builds a new
        // list from the two.
        Collection classifierDescriptors = m(kindFilter, nameFilter, yr0.d_2.WHEN_GET_ALL_DESCRIPTORS);
        Iterable factories = s().c().l();
        ArrayList mutableClassifierDescriptors = new ArrayList<>();
        for (sr0.b_2 factory : (Iterable<sr0.b_2>) factories) {
            kotlin.collections.CollectionsKt.addAll(mutableClassifierDescriptors, (Iterable) factory.a(j));
        }
        return kotlin.collections.CollectionsKt.plus(classifierDescriptors, mutableClassifierDescriptors);
    }

    public final ps0.m_2 C() {
        return h;
    }

    public void D(us0.f_2 name, yr0.b_2 location) {
        xr0.a_2.b(s().c().p(), location, g, name);
    }

    @Override
    public qr0.h_2 f(us0.f_2 name, yr0.b_2 location) {
        // D runs before the parent lookup, so it runs even when nothing is found.
        D(name, location);
        return super.f(name, location);
    }

    @Override
    public void j(Collection result, kotlin.jvm.functions.Function1 nameFilter) {
        // nothing to add for this scope
    }

    @Override
    public us0.b_2 p(us0.f_2 name) {
        return new us0.b_2(j, name);
    }

    @Override
    public String toString() {
        return i;
    }

    @Override
    public Set v() {
        return SetsKt.emptySet();
    }

    @Override
    public Set w() {
        return SetsKt.emptySet();
    }

    @Override
    public Set x() {
        return SetsKt.emptySet();
    }

    @Override
    public boolean z(us0.f_2 name) {
        // True when the parent already knows the name; otherwise factories are tried until one's
        // c(j, name) is true. An empty Collection returns false at once.
        if (!super.z(name)) {
            Iterable factories = s().c().l();
            if (!(factories instanceof Collection) || !((Collection) factories).isEmpty()) {
                Iterator iterator = factories.iterator();
                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }
                } while (!((sr0.b_2) iterator.next()).c(j, name));
                return true;
            }
            return false;
        }
        return true;
    }
}

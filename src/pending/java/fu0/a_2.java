/*
 * Factory and conversion helpers for this package's list, set and map types. Starting instances
 * come from m_2.b(), iu0.g_2.h1.a() and ju0.d_2.h1.a(), and filled instances are made by adding to
 * those. The conversions h, i, j and k return the input unchanged when it already has the target
 * type, call build() when it is that type's builder, and otherwise copy its contents onto a
 * starting instance.
 */
package fu0;

import gu0.m_2;

import kotlin.Pair;

import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

public abstract class a_2 {
    public static final f_2 a() {
        return m_2.b();
    }

    public static final f_2 b(Object... elements) {
        // The varargs array is wrapped as a list and added in a single k call.
        return m_2.b().k(ArraysKt.asList(elements));
    }

    public static final g_2 c() {
        return iu0.g_2.h1.a();
    }

    public static final g_2 d(Pair... pairs) {
        g_2 empty = iu0.g_2.h1.a();
        g_2.a_2 builder = empty.builder();
        // Pairs go in through the builder's put, so for a repeated key the later pair's value
        // wins.
        MapsKt.putAll(builder, pairs);
        return builder.build();
    }

    public static final h_2 e() {
        return ju0.d_2.h1.a();
    }

    // Collections are added in one step, other iterables through a builder
    public static final f_2 f(f_2 list, Iterable elements) {
        if (elements instanceof Collection) {
            return list.k((Collection) elements);
        }
        f_2.a_2 builder = list.builder();
        CollectionsKt.addAll(builder, elements);
        return builder.build();
    }

    public static final h_2 g(h_2 set, Iterable elements) {
        if (elements instanceof Collection) {
            return set.k((Collection) elements);
        }
        h_2.a_2 builder = set.builder();
        CollectionsKt.addAll(builder, elements);
        return builder.build();
    }

    public static final c_2 h(Iterable iterable) {
        // Any c_2, including a range view, is returned as is; other iterables go through k, which
        // yields an f_2.
        c_2 list = iterable instanceof c_2 ? (c_2) iterable : null;
        if (list == null) {
            return k(iterable);
        }
        return list;
    }

    // Reuses the map or a builder's result before copying the entries
    public static final d_2 i(Map map) {
        d_2 immutableMap = map instanceof d_2 ? (d_2) map : null;
        if (immutableMap == null) {
            g_2 built = null;
            if (map instanceof g_2.a_2) {
                built = ((g_2.a_2) map).build();
            }
            if (built != null) {
                return built;
            }
            // A plain map, or a builder whose build() returned null, is copied through B1 onto the
            // base map from c().
            return c().B1(map);
        }
        return immutableMap;
    }

    public static final e_2 j(Iterable iterable) {
        e_2 immutableSet = iterable instanceof e_2 ? (e_2) iterable : null;
        if (immutableSet == null) {
            h_2 built = null;
            if (iterable instanceof h_2.a_2) {
                built = ((h_2.a_2) iterable).build();
            }
            if (built != null) {
                return built;
            }
            // A set that is neither an e_2 nor a set builder is added to the base set from e()
            // through g.
            return g(e(), iterable);
        }
        return immutableSet;
    }

    public static final f_2 k(Iterable iterable) {
        f_2 list = iterable instanceof f_2 ? (f_2) iterable : null;
        if (list == null) {
            f_2 built = null;
            if (iterable instanceof f_2.a_2) {
                built = ((f_2.a_2) iterable).build();
            }
            if (built == null) {
                // Neither an f_2 nor a list builder, so the elements are added to the base list
                // from a() through f.
                return f(a(), iterable);
            }
            return built;
        }
        return list;
    }
}

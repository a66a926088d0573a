/*
 * Holds a fixed set of b_2 values and one selected b_2 value, both built once in the static
 * initializer by passing j0_2 constants to b_2.d.c. containsType runs a MatchFlagVisitor over a
 * tree and returns the flag that visitor sets.
 */
package app.typecheck;

import support.mapping.j0_2;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import ns0.x_2;

import us0.b_2;
import us0.c_2;

import kotlin.jvm.internal.Ref.BooleanRef;

public final class TypeRegistry {

    public static final TypeRegistry INSTANCE;

    public static final Set types;

    public static final b_2 selectedType;

    public final b_2 getSelectedType() {
        return selectedType;
    }

    public final Set getTypes() {
        return types;
    }

    // Visits the annotations of the given class and reports whether the matching one was seen.
    public final boolean containsType(x_2 tree) {
        // A new flag per call starts false, so results never carry over between calls; the result
        // is true only if the visitor's b saw a matching handle before tree.e returned.
        BooleanRef matched = new BooleanRef();
        tree.e(new MatchFlagVisitor(matched), null);
        return matched.element;
    }

    static {
        // INSTANCE is assigned before types and selectedType, so while this block runs it exists
        // while those two fields are still null.
        TypeRegistry instance = new TypeRegistry();
        INSTANCE = instance;

        Iterable names = CollectionsKt.listOf(new c_2[]{j0_2.a
                , j0_2.l
                , j0_2.m
                , j0_2.d
                , j0_2.f
                , j0_2.i});
        // LinkedHashSet keeps the converted values in the listed order and drops duplicates, so
        // the set may hold fewer than six entries.
        LinkedHashSet destination = new LinkedHashSet();

        for (c_2 it : (Iterable<c_2>) names) {
            b_2.a_2 selected = b_2.d;
            destination.add(selected.c(it));
        }

        // The set is stored as built, so getTypes hands callers this same LinkedHashSet.
        types = (Set) destination;
        b_2.a_2 selected = b_2.d;
        c_2 key = j0_2.j;
        // selectedType is built the same way as the set entries, from the single constant j0_2.j.
        selectedType = selected.c(key);
    }
}

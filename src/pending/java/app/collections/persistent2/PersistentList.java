/*
 * List interface whose add, insert, remove-by-index, remove-by-value, bulk and set operations each
 * return a PersistentList result. builder() hands out a mutable List whose build() produces a
 * PersistentList.
 */
package app.collections.persistent2;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableCollection;
import kotlin.jvm.internal.markers.KMutableList;
import kotlin.jvm.functions.Function1;

/** @noinspection ALL*/
public interface PersistentList<E> extends ImmutableList<E>, ImmutableCollection<E> {

    PersistentList<E> add_3(E value);

    PersistentList<E> add_2(int index, E value);

    PersistentList<E> addAll_2(Collection<? extends E> values);

    Builder<E> builder();

    PersistentList<E> removeAt(int index);

    PersistentList<E> remove_2(E value);

    PersistentList<E> removeAll_2(Collection<? extends E> values);

    PersistentList<E> set_2(int index, E value);

    PersistentList<E> removeWhere(Function1 extraParams);

    /**
     * Mutable list type; callers change it through the normal List methods and call build() to get
     * a PersistentList.
     */
    interface Builder<E> extends List<E>, Collection<E>, KMutableCollection, KMutableList {
        PersistentList<E> build();
    }
}

/*
 * Set interface whose add_2 and remove_2 operations each return a PersistentSet.
 */
package app.collections.persistent2;

/** @noinspection ALL*/
public interface PersistentSet<E> extends ImmutableSet<E>, ImmutableCollection<E> {

    PersistentSet<E> add_2(E value);

    PersistentSet<E> remove_2(E value);
}

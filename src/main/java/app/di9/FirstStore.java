/*
 * A single shared FirstStoreApi object, reached through INSTANCE, that adds no members of its own.
 */
package app.di9;

import store.FirstStoreApi;

public final class FirstStore implements FirstStoreApi {
    public static final FirstStore INSTANCE = new FirstStore();
}

/*
 * A single shared SecondStoreApi object, reached through INSTANCE, that adds no members of its
 * own.
 */
package app.di9;

import store.SecondStoreApi;

public final class SecondStore implements SecondStoreApi {
    public static final SecondStore INSTANCE = new SecondStore();
}

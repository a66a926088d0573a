/*
 * Keeps an application Context and a Store in final fields, and the constructor throws
 * NullPointerException if either is null. Companion is an empty holder exposed through a static
 * field.
 */
package app.store;

import android.content.Context;

import java.util.Objects;

import app.storage.Store;
import dagger.hilt.android.qualifiers.ApplicationContext;

public final class AppStore implements AppStoreApi {
    public static final Companion Companion = new Companion();

    public final Context context;
    public final Store store;

    public AppStore(@ApplicationContext Context context, Store store) {
        // requireNonNull returns its argument, so checking and assigning happen in one step.
        this.context = Objects.requireNonNull(context);
        this.store = Objects.requireNonNull(store);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}

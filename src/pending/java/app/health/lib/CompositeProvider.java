/*
 * Resolves cache lookups by the class type stored in the key. Count-event handler types,
 * parameterized or plain, and their subtypes go to a CountEventHandlerRegistry, BaseEntry types go
 * to an EntryRegistry, and any other type yields null. Both stores are built in the constructor
 * before the subclass hook initialize() runs, so that hook can call register().
 */
package app.health.lib;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.health.countevent.CountEventHandler;
import app.health.countevent.CountEventHandlerRegistry;
import app.health.countevent.ParameterizedCountEventHandler;
import app.registry4.BaseEntry;
import app.registry4.EntryRegistry;

/**
 * The composite implementation of {@link CacheProvider} interface.
 */
public abstract class CompositeProvider implements CacheProvider {

    @NonNull
    public EntryRegistry fallbackStore;

    @NonNull
    public CountEventHandlerRegistry primaryStore;

    /**
     * Constructor.
     *
     * @param context Context reference.
     */
    public CompositeProvider(@NonNull Context context) {
        primaryStore = new CountEventHandlerRegistry(context);
        fallbackStore = new EntryRegistry();
        // Runs from the superclass constructor, so subclass field initializers haven't run yet
        // when initialize() executes.
        initialize();
    }

    /**
     * Initializes provider. This method is called in constructor.
     */
    public abstract void initialize();


    @CheckResult
    @Nullable
    @Override
    public ProviderResult resolve(@NonNull ProviderKey key) {
        // The parameterized check runs first, but both handler branches query the same store.
        if (ParameterizedCountEventHandler.class.isAssignableFrom(key.getType())) {
            return primaryStore.find(key);
        } else if (CountEventHandler.class.isAssignableFrom(key.getType())) {
            return primaryStore.find(key);
        } else if (BaseEntry.class.isAssignableFrom(key.getType())) {
            return fallbackStore.findEntry(key);
        }
        return null;
    }


    @Override
    public void clear() {
        // Only the primary store is touched here; fallbackStore is left as it is.
        primaryStore.tickAll();
    }

    /**
     * Adds {@link CountEventHandler} into {@link #primaryStore}.
     *
     * @param countEventHandler {@link CountEventHandler} to register
     */
    public void register(@NonNull CountEventHandler countEventHandler) {
        primaryStore.register(countEventHandler);
    }
}

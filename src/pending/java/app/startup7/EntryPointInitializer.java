/*
 * Looks up the Hilt startup entry point from the application context, reads a string from its
 * value provider, and passes that string to its value consumer in a single call.
 */
package app.startup7;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

import entrypoints.StartupEntryPoint;

public final class EntryPointInitializer {
    public static final EntryPointInitializer instance = new EntryPointInitializer();

    // Hands the value read from the provider over to the consumer.
    public static final void initialize(Context context) {
        StartupEntryPoint entryPoint = EntryPointAccessors.fromApplication(context, StartupEntryPoint.class);
        String value = entryPoint.valueProvider().getValue();
        entryPoint.valueConsumer().accept(value);
    }
}

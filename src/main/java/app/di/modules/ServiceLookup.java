/*
 * Resolves the AppComponentProvider from an EntryPointHost by its Kotlin class token. getService
 * only forwards to lookupService.
 */
package app.di.modules;

import app.entrypoint.EntryPointHost;

import kotlin.jvm.internal.Reflection;

public abstract class ServiceLookup {
    public static final AppComponentProvider getService(EntryPointHost entryPointHost) {
        return lookupService(entryPointHost);
    }

    public static final AppComponentProvider lookupService(EntryPointHost entryPointHost) {
        // The cast assumes the host returns an instance of the requested class for that token.
        return (AppComponentProvider) entryPointHost.resolve(Reflection.getOrCreateKotlinClass(AppComponentProvider.class));
    }
}

/*
 * Produces a ServiceIdentifier on demand. provide fetches the EntryPointHost from the Koin scope
 * given at construction, resolves its ServiceEntryPoint, and converts that entry point's
 * identifier source through the ServiceModuleKt helpers.
 */
package app.di2;

import app.callback.Producer;
import app.entrypoint.EntryPointHost;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Reflection;

/** Resolves the service identifier through the entry point found in the given scope. */
public final class ScopedResolver implements Producer {
    public final org.koin.core.scope.Scope scope;

    public ScopedResolver(org.koin.core.scope.Scope scope) {
        this.scope = scope;
    }

    @Override
    public final Object provide(Continuation continuation) {
        return ServiceModuleKt.provideIdentifier(ServiceModuleKt.provideService(
                (EntryPointHost) scope.get(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getIdentifierSource());
    }
}

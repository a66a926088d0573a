package app.di2;

import app.callback.Producer;
import app.entry.EntryPointHost;

import nq0.e_2;

import kotlin.jvm.internal.Reflection;

/** Resolves the service identifier through the entry point found in the given scope. */
public final class ScopedResolver implements Producer {
    public final n01.a_2 scope;

    public ScopedResolver(n01.a_2 scope) {
        this.scope = scope;
    }

    /**
     * Completes synchronously and ignores continuation. The scope must hold an EntryPointHost
     * whose entry point is a ServiceEntryPoint.
     */
    @Override
    public final Object produce(e_2 continuation) {
        return ServiceModuleKt.provideIdentifier(ServiceModuleKt.provideService(
                (EntryPointHost) scope.b(Reflection.getOrCreateKotlinClass(EntryPointHost.class), null, null)).getIdentifierSource());
    }
}

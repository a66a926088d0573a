package app.di.services;

import app.association4.RepositoryHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Reads RepositoryHolder from the root scope on each invoke. Nothing is resolved at construction.
 */
public final class RepositoryHolderResolver implements Function0 {
    public final KoinComponent component;
    public final Function0 parameters;
    public final Qualifier qualifier;

    /**
     * The qualifier comes second and the parameters third. ServiceGraph leaves both null.
     */
    public RepositoryHolderResolver(KoinComponent component, Qualifier valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(RepositoryHolder.class), this.qualifier, this.parameters);
    }
}

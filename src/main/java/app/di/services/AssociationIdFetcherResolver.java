package app.di.services;

import app.association4.AssociationIdFetcher;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Reads AssociationIdFetcher from the root scope when invoked. Construction only stores the
 * arguments.
 */
public final class AssociationIdFetcherResolver implements Function0 {
    public final KoinComponent component;
    public final Function0 parameters;
    public final Qualifier qualifier;

    public AssociationIdFetcherResolver(KoinComponent component, Qualifier valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        // ServiceGraph passes a null qualifier and null parameters, so this is a lookup by type
        // alone.
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AssociationIdFetcher.class), this.qualifier, this.parameters);
    }
}

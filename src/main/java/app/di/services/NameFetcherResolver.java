package app.di.services;

import org.koin.core.qualifier.Qualifier;
import device.info.NameFetcher;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Reads NameFetcher from the root scope on each invoke. The container is not touched until then.
 */
public final class NameFetcherResolver implements Function0 {
    public final KoinComponent component;
    public final Function0 parameters;
    public final Qualifier qualifier;

    public NameFetcherResolver(KoinComponent component, Qualifier valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        // ServiceGraph passes a null qualifier and null parameters, which makes this a lookup by
        // type only.
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(NameFetcher.class), this.qualifier, this.parameters);
    }
}

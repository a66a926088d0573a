package app.di.services;

import app.value.ValueSource;
import device.info.NameFetcher;
import di.component.Component;
import kotlin.jvm.functions.Function0;
import di.reflect.KeyFactory2;

/**
 * Reads NameFetcher from the root scope on each invoke. The container is not touched until then.
 */
public final class NameFetcherResolver implements Function0 {
    public final Component component;
    public final Function0 parameters;
    public final ValueSource qualifier;

    public NameFetcherResolver(Component component, ValueSource valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        // ServiceGraph passes a null qualifier and null parameters, which makes this a lookup by
        // type only.
        return this.component.getComponent().getDefinitions().getRootScope().get(KeyFactory2.keyOf(NameFetcher.class), this.qualifier, this.parameters);
    }
}

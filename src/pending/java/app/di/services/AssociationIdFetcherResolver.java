package app.di.services;

import app.association4.AssociationIdFetcher;
import app.value.ValueSource;
import di.component.Component;
import kotlin.jvm.functions.Function0;
import di.reflect.KeyFactory2;

/**
 * Reads AssociationIdFetcher from the root scope when invoked. Construction only stores the
 * arguments.
 */
public final class AssociationIdFetcherResolver implements Function0 {
    public final Component component;
    public final Function0 parameters;
    public final ValueSource qualifier;

    public AssociationIdFetcherResolver(Component component, ValueSource valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        // ServiceGraph passes a null qualifier and null parameters, so this is a lookup by type
        // alone.
        return this.component.getComponent().getDefinitions().getRootScope().get(KeyFactory2.keyOf(AssociationIdFetcher.class), this.qualifier, this.parameters);
    }
}

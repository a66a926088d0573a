package app.di.services;

import app.association4.RepositoryHolder;
import app.value.ValueSource;
import di.component.Component;
import kotlin.jvm.functions.Function0;
import di.reflect.KeyFactory2;

/**
 * Reads RepositoryHolder from the root scope on each invoke. Nothing is resolved at construction.
 */
public final class RepositoryHolderResolver implements Function0 {
    public final Component component;
    public final Function0 parameters;
    public final ValueSource qualifier;

    /**
     * The qualifier comes second and the parameters third. ServiceGraph leaves both null.
     */
    public RepositoryHolderResolver(Component component, ValueSource valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        return this.component.getComponent().getDefinitions().getRootScope().get(KeyFactory2.keyOf(RepositoryHolder.class), this.qualifier, this.parameters);
    }
}

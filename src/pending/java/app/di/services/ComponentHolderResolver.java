package app.di.services;

import app.auth.flow.ComponentHolder;
import app.value.ValueSource;
import di.component.Component;
import kotlin.jvm.functions.Function0;
import di.reflect.KeyFactory2;

/**
 * Reads ComponentHolder from the root scope when invoked. Nothing is resolved at construction or
 * cached afterwards.
 */
public final class ComponentHolderResolver implements Function0 {
    public final Component component;
    public final Function0 parameters;
    public final ValueSource qualifier;

    public ComponentHolderResolver(Component component, ValueSource valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        // ServiceGraph passes a null qualifier and null parameters, so this matches the
        // unqualified definition for the type.
        return this.component.getComponent().getDefinitions().getRootScope().get(KeyFactory2.keyOf(ComponentHolder.class), this.qualifier, this.parameters);
    }
}

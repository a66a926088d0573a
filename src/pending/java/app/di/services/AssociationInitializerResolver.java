package app.di.services;

import app.association4.AssociationInitializer;
import app.value.ValueSource;
import di.component.Component;
import kotlin.jvm.functions.Function0;
import di.reflect.KeyFactory2;

/**
 * Resolves AssociationInitializer from the root scope each time invoke runs, and reaches the
 * container only then.
 */
public final class AssociationInitializerResolver implements Function0 {
    public final Component component;
    public final Function0 parameters;
    public final ValueSource qualifier;

    /**
     * ServiceGraph passes a null qualifier and null parameters, so only the type key selects the
     * definition.
     */
    public AssociationInitializerResolver(Component component, ValueSource valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        return this.component.getComponent().getDefinitions().getRootScope().get(KeyFactory2.keyOf(AssociationInitializer.class), this.qualifier, this.parameters);
    }
}

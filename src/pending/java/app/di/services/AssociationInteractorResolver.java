package app.di.services;

import app.association4.AssociationInteractor;
import app.value.ValueSource;
import di.component.Component;
import kotlin.jvm.functions.Function0;
import di.reflect.KeyFactory2;

/**
 * Resolves AssociationInteractor from the root scope each time invoke runs. No value is cached
 * here.
 */
public final class AssociationInteractorResolver implements Function0 {
    public final Component component;
    public final Function0 parameters;
    public final ValueSource qualifier;

    public AssociationInteractorResolver(Component component, ValueSource valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        // ServiceGraph passes a null qualifier and null parameters, so only the type key picks the
        // definition.
        return this.component.getComponent().getDefinitions().getRootScope().get(KeyFactory2.keyOf(AssociationInteractor.class), this.qualifier, this.parameters);
    }
}

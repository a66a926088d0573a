package app.di.services;

import app.value.ValueSource;
import com.quanorix.feature.pelnero.domain.association.PreAssociationEmailResolver;
import di.component.Component;
import kotlin.jvm.functions.Function0;
import di.reflect.KeyFactory2;

/**
 * Despite the class name, this resolves PreAssociationEmailResolver from the root scope, once per
 * invoke.
 */
public final class AssociationServiceResolver implements Function0 {
    public final Component component;
    public final Function0 parameters;
    public final ValueSource qualifier;

    /**
     * ServiceGraph passes null for the qualifier and the parameters, so only the type key decides
     * which definition is used.
     */
    public AssociationServiceResolver(Component component, ValueSource valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        return this.component.getComponent().getDefinitions().getRootScope().get(KeyFactory2.keyOf(PreAssociationEmailResolver.class), this.qualifier, this.parameters);
    }
}

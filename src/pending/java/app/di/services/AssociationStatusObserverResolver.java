package app.di.services;

import app.association4.AssociationStatusObserver;
import app.value.ValueSource;
import di.component.Component;
import kotlin.jvm.functions.Function0;
import di.reflect.KeyFactory2;

/**
 * Looks up AssociationStatusObserver in the root scope on every invoke. Nothing is cached in this
 * object.
 */
public final class AssociationStatusObserverResolver implements Function0 {
    public final Component component;
    public final Function0 parameters;
    public final ValueSource qualifier;

    /**
     * The qualifier is the second argument and the parameters the third. ServiceGraph passes null
     * for both.
     */
    public AssociationStatusObserverResolver(Component component, ValueSource valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        return this.component.getComponent().getDefinitions().getRootScope().get(KeyFactory2.keyOf(AssociationStatusObserver.class), this.qualifier, this.parameters);
    }
}

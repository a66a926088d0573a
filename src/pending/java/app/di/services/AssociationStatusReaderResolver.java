package app.di.services;

import app.association4.AssociationStatusReader;
import app.value.ValueSource;
import di.component.Component;
import kotlin.jvm.functions.Function0;
import di.reflect.KeyFactory2;

/**
 * Resolves AssociationStatusReader from the root scope each time invoke runs. The constructor does
 * no lookup.
 */
public final class AssociationStatusReaderResolver implements Function0 {
    public final Component component;
    public final Function0 parameters;
    public final ValueSource qualifier;

    public AssociationStatusReaderResolver(Component component, ValueSource valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        // The qualifier and parameters are null when ServiceGraph builds this, so the type key
        // alone picks the definition.
        return this.component.getComponent().getDefinitions().getRootScope().get(KeyFactory2.keyOf(AssociationStatusReader.class), this.qualifier, this.parameters);
    }
}

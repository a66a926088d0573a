package app.di.services;

import app.association4.AssociationStatusReader;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves AssociationStatusReader from the root scope each time invoke runs. The constructor does
 * no lookup.
 */
public final class AssociationStatusReaderResolver implements Function0 {
    public final KoinComponent component;
    public final Function0 parameters;
    public final Qualifier qualifier;

    public AssociationStatusReaderResolver(KoinComponent component, Qualifier valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        // The qualifier and parameters are null when ServiceGraph builds this, so the type key
        // alone picks the definition.
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AssociationStatusReader.class), this.qualifier, this.parameters);
    }
}

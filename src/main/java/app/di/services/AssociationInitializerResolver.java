package app.di.services;

import app.association4.AssociationInitializer;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves AssociationInitializer from the root scope each time invoke runs, and reaches the
 * container only then.
 */
public final class AssociationInitializerResolver implements Function0 {
    public final KoinComponent component;
    public final Function0 parameters;
    public final Qualifier qualifier;

    /**
     * ServiceGraph passes a null qualifier and null parameters, so only the type key selects the
     * definition.
     */
    public AssociationInitializerResolver(KoinComponent component, Qualifier valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AssociationInitializer.class), this.qualifier, this.parameters);
    }
}

package app.di.services;

import app.association4.AssociationInteractor;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves AssociationInteractor from the root scope each time invoke runs. No value is cached
 * here.
 */
public final class AssociationInteractorResolver implements Function0 {
    public final KoinComponent component;
    public final Function0 parameters;
    public final Qualifier qualifier;

    public AssociationInteractorResolver(KoinComponent component, Qualifier valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        // ServiceGraph passes a null qualifier and null parameters, so only the type key picks the
        // definition.
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AssociationInteractor.class), this.qualifier, this.parameters);
    }
}

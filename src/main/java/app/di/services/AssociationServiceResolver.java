package app.di.services;

import org.koin.core.qualifier.Qualifier;
import com.quanorix.feature.pelnero.domain.association.PreAssociationEmailResolver;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Despite the class name, this resolves PreAssociationEmailResolver from the root scope, once per
 * invoke.
 */
public final class AssociationServiceResolver implements Function0 {
    public final KoinComponent component;
    public final Function0 parameters;
    public final Qualifier qualifier;

    /**
     * ServiceGraph passes null for the qualifier and the parameters, so only the type key decides
     * which definition is used.
     */
    public AssociationServiceResolver(KoinComponent component, Qualifier valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PreAssociationEmailResolver.class), this.qualifier, this.parameters);
    }
}

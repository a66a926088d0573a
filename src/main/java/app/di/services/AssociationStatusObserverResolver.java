package app.di.services;

import app.association4.AssociationStatusObserver;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Looks up AssociationStatusObserver in the root scope on every invoke. Nothing is cached in this
 * object.
 */
public final class AssociationStatusObserverResolver implements Function0 {
    public final KoinComponent component;
    public final Function0 parameters;
    public final Qualifier qualifier;

    /**
     * The qualifier is the second argument and the parameters the third. ServiceGraph passes null
     * for both.
     */
    public AssociationStatusObserverResolver(KoinComponent component, Qualifier valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AssociationStatusObserver.class), this.qualifier, this.parameters);
    }
}

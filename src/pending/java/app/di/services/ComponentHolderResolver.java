package app.di.services;

import app.auth.flow.ComponentHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Reads ComponentHolder from the root scope when invoked. Nothing is resolved at construction or
 * cached afterwards.
 */
public final class ComponentHolderResolver implements Function0 {
    public final KoinComponent component;
    public final Function0 parameters;
    public final Qualifier qualifier;

    public ComponentHolderResolver(KoinComponent component, Qualifier valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        // ServiceGraph passes a null qualifier and null parameters, so this matches the
        // unqualified definition for the type.
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ComponentHolder.class), this.qualifier, this.parameters);
    }
}

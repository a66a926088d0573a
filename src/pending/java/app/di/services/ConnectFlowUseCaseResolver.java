package app.di.services;

import app.auth.flow.ConnectFlowUseCase;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves ConnectFlowUseCase from the root scope on every invoke. The container is reached only
 * then, never in the constructor.
 */
public final class ConnectFlowUseCaseResolver implements Function0 {
    public final KoinComponent component;
    public final Function0 parameters;
    public final Qualifier qualifier;

    /**
     * ServiceGraph leaves the qualifier and parameters null.
     */
    public ConnectFlowUseCaseResolver(KoinComponent component, Qualifier valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ConnectFlowUseCase.class), this.qualifier, this.parameters);
    }
}

package app.di.services;

import app.auth.flow.ConnectFlowUseCase;
import app.value.ValueSource;
import di.component.Component;
import kotlin.jvm.functions.Function0;
import di.reflect.KeyFactory2;

/**
 * Resolves ConnectFlowUseCase from the root scope on every invoke. The container is reached only
 * then, never in the constructor.
 */
public final class ConnectFlowUseCaseResolver implements Function0 {
    public final Component component;
    public final Function0 parameters;
    public final ValueSource qualifier;

    /**
     * ServiceGraph leaves the qualifier and parameters null.
     */
    public ConnectFlowUseCaseResolver(Component component, ValueSource valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        return this.component.getComponent().getDefinitions().getRootScope().get(KeyFactory2.keyOf(ConnectFlowUseCase.class), this.qualifier, this.parameters);
    }
}

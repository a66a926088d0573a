package app.di.services;

import app.auth.flow.ResultDispatcher;
import app.value.ValueSource;
import di.component.Component;
import kotlin.jvm.functions.Function0;
import di.reflect.KeyFactory2;

/**
 * Resolves ResultDispatcher from the root scope whenever invoke runs. No value is kept between
 * calls.
 */
public final class ResultDispatcherResolver implements Function0 {
    public final Component component;
    public final Function0 parameters;
    public final ValueSource qualifier;

    /**
     * The second argument is the qualifier and the third the parameters. ServiceGraph passes null
     * for both.
     */
    public ResultDispatcherResolver(Component component, ValueSource valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        return this.component.getComponent().getDefinitions().getRootScope().get(KeyFactory2.keyOf(ResultDispatcher.class), this.qualifier, this.parameters);
    }
}

package app.di.services;

import app.suspend.SuspendResultChecker;
import app.value.ValueSource;
import di.component.Component;
import kotlin.jvm.functions.Function0;
import di.reflect.KeyFactory2;

/**
 * Looks up SuspendResultChecker by type in the root scope on every invoke. Results are not kept.
 */
public final class SuspendResultCheckerResolver implements Function0 {
    public final Component component;
    public final Function0 parameters;
    public final ValueSource qualifier;

    /**
     * The argument order is qualifier, then parameters. ServiceGraph passes null for both.
     */
    public SuspendResultCheckerResolver(Component component, ValueSource valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        return this.component.getComponent().getDefinitions().getRootScope().get(KeyFactory2.keyOf(SuspendResultChecker.class), this.qualifier, this.parameters);
    }
}

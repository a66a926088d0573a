package app.di.services;

import app.auth.flow.ResultDispatcher;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves ResultDispatcher from the root scope whenever invoke runs. No value is kept between
 * calls.
 */
public final class ResultDispatcherResolver implements Function0 {
    public final KoinComponent component;
    public final Function0 parameters;
    public final Qualifier qualifier;

    /**
     * The second argument is the qualifier and the third the parameters. ServiceGraph passes null
     * for both.
     */
    public ResultDispatcherResolver(KoinComponent component, Qualifier valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(ResultDispatcher.class), this.qualifier, this.parameters);
    }
}

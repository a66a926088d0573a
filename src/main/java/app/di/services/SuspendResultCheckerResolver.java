package app.di.services;

import app.suspend.SuspendResultChecker;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Looks up SuspendResultChecker by type in the root scope on every invoke. Results are not kept.
 */
public final class SuspendResultCheckerResolver implements Function0 {
    public final KoinComponent component;
    public final Function0 parameters;
    public final Qualifier qualifier;

    /**
     * The argument order is qualifier, then parameters. ServiceGraph passes null for both.
     */
    public SuspendResultCheckerResolver(KoinComponent component, Qualifier valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SuspendResultChecker.class), this.qualifier, this.parameters);
    }
}

/*
 * Kotlin Function0 that, when invoked, resolves an ApiClient from the root scope of the Koin
 * instance reached through the stored component.
 */
package app.di4;

import retry.ApiClient;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

public final class LazyInitializer implements Function0 {
    public final KoinComponent component;
    public final Qualifier valueSource;
    /**
     * Supplies Koin injection parameters; a null value passes none.
     */
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        KoinComponent component = this.component;
        Qualifier valueSource = this.valueSource;
        Function0 function0 = this.parameters;
        return component
                .getKoin()
                .getScopeRegistry()
                .getRootScope()
                .get(
                        Reflection.getOrCreateKotlinClass(
                                ApiClient.class
                        ),
                        valueSource,
                        function0
                );
    }

    public LazyInitializer(KoinComponent component, Qualifier valueSource, Function0 function0) {
        super();
        this.component = component;
        this.valueSource = valueSource;
        this.parameters = function0;
    }
}

package app.di.services;

import account.sync2.RequestSender;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves RequestSender from the root scope whenever invoke runs. The constructor does not touch
 * the container.
 */
public final class RequestSenderResolver implements Function0 {
    public final KoinComponent component;
    public final Function0 parameters;
    public final Qualifier qualifier;

    public RequestSenderResolver(KoinComponent component, Qualifier valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        // ServiceGraph passes a null qualifier and null parameters, which makes this a type-only
        // lookup.
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(RequestSender.class), this.qualifier, this.parameters);
    }
}

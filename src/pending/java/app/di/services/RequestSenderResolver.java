package app.di.services;

import account.sync2.RequestSender;
import app.value.ValueSource;
import di.component.Component;
import kotlin.jvm.functions.Function0;
import di.reflect.KeyFactory2;

/**
 * Resolves RequestSender from the root scope whenever invoke runs. The constructor does not touch
 * the container.
 */
public final class RequestSenderResolver implements Function0 {
    public final Component component;
    public final Function0 parameters;
    public final ValueSource qualifier;

    public RequestSenderResolver(Component component, ValueSource valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        // ServiceGraph passes a null qualifier and null parameters, which makes this a type-only
        // lookup.
        return this.component.getComponent().getDefinitions().getRootScope().get(KeyFactory2.keyOf(RequestSender.class), this.qualifier, this.parameters);
    }
}

package app.di.services;

import app.crypto.signing.SignatureParams;
import app.value.ValueSource;
import di.component.Component;
import kotlin.jvm.functions.Function0;
import di.reflect.KeyFactory2;

/**
 * Looks up SignatureParams by type in the root scope each time invoke runs. No result is kept
 * between calls.
 */
public final class SignatureParamsResolver implements Function0 {
    public final Component component;
    public final Function0 parameters;
    public final ValueSource qualifier;

    /**
     * Qualifier comes before parameters here. ServiceGraph passes null for both.
     */
    public SignatureParamsResolver(Component component, ValueSource valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        return this.component.getComponent().getDefinitions().getRootScope().get(KeyFactory2.keyOf(SignatureParams.class), this.qualifier, this.parameters);
    }
}

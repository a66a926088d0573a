package app.di.services;

import app.crypto.signing.SignatureParams;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Looks up SignatureParams by type in the root scope each time invoke runs. No result is kept
 * between calls.
 */
public final class SignatureParamsResolver implements Function0 {
    public final KoinComponent component;
    public final Function0 parameters;
    public final Qualifier qualifier;

    /**
     * Qualifier comes before parameters here. ServiceGraph passes null for both.
     */
    public SignatureParamsResolver(KoinComponent component, Qualifier valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SignatureParams.class), this.qualifier, this.parameters);
    }
}

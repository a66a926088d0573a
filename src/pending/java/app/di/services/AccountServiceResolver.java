package app.di.services;

import app.account.AccountService;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Looks up AccountService by type in the root scope on each invoke. The constructor only stores
 * its arguments.
 */
public final class AccountServiceResolver implements Function0 {
    public final KoinComponent component;
    public final Function0 parameters;
    public final Qualifier qualifier;

    public AccountServiceResolver(KoinComponent component, Qualifier valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        // When ServiceGraph builds this, the qualifier and parameters are null, so only the type
        // key selects the definition.
        return this.component.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AccountService.class), this.qualifier, this.parameters);
    }
}

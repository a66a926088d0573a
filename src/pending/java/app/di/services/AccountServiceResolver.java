package app.di.services;

import app.account.AccountService;
import app.value.ValueSource;
import di.component.Component;
import kotlin.jvm.functions.Function0;
import di.reflect.KeyFactory2;

/**
 * Looks up AccountService by type in the root scope on each invoke. The constructor only stores
 * its arguments.
 */
public final class AccountServiceResolver implements Function0 {
    public final Component component;
    public final Function0 parameters;
    public final ValueSource qualifier;

    public AccountServiceResolver(Component component, ValueSource valueSource, Function0 function0) {
        this.component = component;
        this.qualifier = valueSource;
        this.parameters = function0;
    }

    @Override
    public final Object invoke() {
        // When ServiceGraph builds this, the qualifier and parameters are null, so only the type
        // key selects the definition.
        return this.component.getComponent().getDefinitions().getRootScope().get(KeyFactory2.keyOf(AccountService.class), this.qualifier, this.parameters);
    }
}

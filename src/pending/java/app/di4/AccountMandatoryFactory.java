/*
 * Dagger factory that answers the account-mandatory query. get() delegates to the static
 * provideAccountMandatory, which callers can also invoke directly with any EndpointModule, and
 * create() only wraps the constructor.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the account-mandatory flag from EndpointModule. get() re-reads it on every call and
 * boxes the boolean.
 */
@QualifierMetadata("com.quanorix.feature.pelnero.api.qualifier.IsPelneRoMandatory")
@DaggerGenerated
@ScopeMetadata
public final class AccountMandatoryFactory implements Factory<Boolean> {
    /**
     * Fixed at construction, so every get() queries this same module.
     */
    public final EndpointModule module;

    public AccountMandatoryFactory(EndpointModule module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return provideAccountMandatory(module);
    }

    public static AccountMandatoryFactory create(EndpointModule module) {
        return new AccountMandatoryFactory(module);
    }

    /**
     * Returns a primitive boolean. get() autoboxes it through Boolean.valueOf, which yields
     * Boolean.TRUE or Boolean.FALSE.
     */
    public static boolean provideAccountMandatory(EndpointModule instance) {
        return instance.isAccountMandatory();
    }
}

package app.di.services;

import app.account.AccountService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AccountServiceFactory implements Factory<AccountService> {
    public final ServiceGraph serviceGraph;

    public AccountServiceFactory(ServiceGraph serviceGraph) {
        this.serviceGraph = serviceGraph;
    }

    public static AccountServiceFactory create(ServiceGraph serviceGraph) {
        return new AccountServiceFactory(serviceGraph);
    }

    /**
     * Throws NullPointerException if the graph's getter yields null, because a provided value may
     * not be null.
     */
    public static AccountService provideAccountService(ServiceGraph serviceGraph) {
        return (AccountService) Preconditions.checkNotNullFromProvides(serviceGraph.getAccountService());
    }

    @Override // Provider
    public AccountService get() {
        return provideAccountService(this.serviceGraph);
    }
}

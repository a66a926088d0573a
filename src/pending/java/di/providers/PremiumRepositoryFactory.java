package di.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.flow2.AccountApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PremiumRepositoryFactory implements Factory<AccountApi> {
    public final RepositoryComponent module;

    public PremiumRepositoryFactory(RepositoryComponent repositoryComponent) {
        this.module = repositoryComponent;
    }

    public static PremiumRepositoryFactory create(RepositoryComponent repositoryComponent) {
        return new PremiumRepositoryFactory(repositoryComponent);
    }

    public static AccountApi providePremiumRepository(RepositoryComponent repositoryComponent) {
        return (AccountApi) Preconditions.checkNotNullFromProvides(repositoryComponent.getPremiumRepository());
    }

    @Override // javax.inject.Provider
    public AccountApi get() {
        return providePremiumRepository(this.module);
    }
}

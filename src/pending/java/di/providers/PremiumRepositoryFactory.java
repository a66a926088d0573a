/*
 * Dagger factory that supplies a UserPreferenceStore by calling
 * RepositoryComponent.getPremiumRepository, which resolves that type from the Koin root scope on
 * every call. get() routes through the static providePremiumRepository with the stored module, and
 * checkNotNullFromProvides turns a null result into an exception instead of handing it to Dagger.
 */
package di.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.flow2.UserPreferenceStore;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PremiumRepositoryFactory implements Factory<UserPreferenceStore> {
    public final RepositoryComponent module;

    public PremiumRepositoryFactory(RepositoryComponent repositoryComponent) {
        this.module = repositoryComponent;
    }

    public static PremiumRepositoryFactory create(RepositoryComponent repositoryComponent) {
        return new PremiumRepositoryFactory(repositoryComponent);
    }

    public static UserPreferenceStore providePremiumRepository(RepositoryComponent repositoryComponent) {
        return (UserPreferenceStore) Preconditions.checkNotNullFromProvides(repositoryComponent.getPremiumRepository());
    }

    @Override // javax.inject.Provider
    public UserPreferenceStore get() {
        return providePremiumRepository(this.module);
    }
}

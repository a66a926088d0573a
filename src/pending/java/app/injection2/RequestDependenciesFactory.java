/*
 * Dagger-generated factory that assembles RequestDependencies from four injected providers. The
 * providers are only stored at construction; get resolves each of them once per call and passes
 * the results to newInstance, which forwards them to the RequestDependencies constructor. Each get
 * therefore builds a new bundle, and any provider failure propagates out of get.
 */
package app.injection2;

import app.accountsync.SyncCoordinator;
import app.crypto.signing.SignatureInfo;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import data.Repository;
import mapping.Mapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RequestDependenciesFactory implements Factory<RequestDependencies> {
    public final Provider<Mapper> mapperProvider;
    public final Provider<Repository> repositoryProvider;
    public final Provider<SyncCoordinator> schedulerProvider;
    public final Provider<SignatureInfo> storeProvider;

    public RequestDependenciesFactory(Provider<SignatureInfo> storeProvider, Provider<Repository> repositoryProvider, Provider<Mapper> mapperProvider, Provider<SyncCoordinator> schedulerProvider) {
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * The parameter order store, repository, mapper, scheduler must match the constructor, because
     * all four are distinct types.
     */
    public static RequestDependenciesFactory create(Provider<SignatureInfo> storeProvider, Provider<Repository> repositoryProvider, Provider<Mapper> mapperProvider, Provider<SyncCoordinator> schedulerProvider) {
        return new RequestDependenciesFactory(storeProvider, repositoryProvider, mapperProvider, schedulerProvider);
    }

    /**
     * Same argument order as the RequestDependencies constructor, so this stays a direct
     * pass-through with no reordering.
     */
    public static RequestDependencies newInstance(SignatureInfo store, Repository repository, Mapper mapper, SyncCoordinator scheduler) {
        return new RequestDependencies(store, repository, mapper, scheduler);
    }

    @Override
    public RequestDependencies get() {
        // The providers are called left to right, store, repository, mapper, then scheduler.
        return newInstance(this.storeProvider.get(), this.repositoryProvider.get(), this.mapperProvider.get(), this.schedulerProvider.get());
    }
}

/*
 * Dagger factory that supplies a FlowHelper obtained from
 * RepositoryComponent.getProductRepository, which resolves it from the Koin root scope. The static
 * provideProductRepository performs that call for any component and passes the result through
 * checkNotNullFromProvides, which throws if it is null. create is a static shorthand for the
 * constructor, taking the same component.
 */
package di.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.flow2.FlowHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProductRepositoryFactory implements Factory<FlowHelper> {
    public final RepositoryComponent module;

    public ProductRepositoryFactory(RepositoryComponent repositoryComponent) {
        this.module = repositoryComponent;
    }

    public static ProductRepositoryFactory create(RepositoryComponent repositoryComponent) {
        return new ProductRepositoryFactory(repositoryComponent);
    }

    public static FlowHelper provideProductRepository(RepositoryComponent repositoryComponent) {
        return (FlowHelper) Preconditions.checkNotNullFromProvides(repositoryComponent.getProductRepository());
    }

    @Override // javax.inject.Provider
    public FlowHelper get() {
        // Delegates on every call; this factory keeps no instance of its own.
        return provideProductRepository(this.module);
    }
}

/*
 * Dagger factory that supplies a ResolvedCategory on each get. It pulls a UrlResolver from the
 * provider and passes it to the module's create method.
 */
package reputation;

import app.payload.di.UrlResolver;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import resolve.ResolvedCategory;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ResolvedCategoryFactory implements Factory<ResolvedCategory> {
    public final LookupFactory module;
    public final Provider<UrlResolver> provider;

    public ResolvedCategoryFactory(LookupFactory module, Provider<UrlResolver> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ResolvedCategoryFactory create(LookupFactory module, Provider<UrlResolver> provider) {
        return new ResolvedCategoryFactory(module, provider);
    }

    public static ResolvedCategory provide(LookupFactory instance, UrlResolver urlResolver) {
        // Throws if create returns null, so callers never receive a null ResolvedCategory.
        return (ResolvedCategory) Preconditions.checkNotNullFromProvides(instance.create(urlResolver));
    }

    @Override
    public ResolvedCategory get() {
        // Nothing is cached: every call asks the provider again and builds a new result through
        // the module.
        return provide(this.module, this.provider.get());
    }
}

/*
 * Supplies a ResolverHolder for dependency injection. create stores a ContentResolver provider,
 * and each get call pulls a resolver from it and wraps it through provideResolver. The scope
 * metadata names the singleton scope.
 */
package app.resolver;

import android.content.ContentResolver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ResolverFactory implements Factory<ResolverHolder> {
    public final Provider<ContentResolver> provider;

    public ResolverFactory(Provider<ContentResolver> resolverProvider) {
        this.provider = resolverProvider;
    }

    public static ResolverFactory create(Provider<ContentResolver> resolverProvider) {
        return new ResolverFactory(resolverProvider);
    }

    public static ResolverHolder provideResolver(ContentResolver resolver) {
        return new ResolverHolder(resolver);
    }

    @Override
    public ResolverHolder get() {
        // Builds a new holder on every call from a newly requested resolver.
        return provideResolver(this.provider.get());
    }
}

/*
 * Dagger factory for ContactResolver backed by AppModule.provideStore. Each get() triggers a fresh
 * Koin lookup, and a null result is rejected with a NullPointerException before it is returned.
 */
package app.provider;

import app.repository.ContactResolver;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class StoreFactory implements dagger.internal.Factory<ContactResolver> {
    public final AppModule module;

    public StoreFactory(AppModule module) {
        this.module = module;
    }

    public static StoreFactory create(AppModule module) {
        return new StoreFactory(module);
    }

    public static ContactResolver provideStore(AppModule module) {
        return (ContactResolver) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideStore());
    }

    @Override
    public ContactResolver get() {
        return provideStore(this.module);
    }
}

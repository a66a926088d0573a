/*
 * Dagger factory that yields a DeviceUuid on each get(). It pulls an IdentityStore from its
 * provider and has the module read the stored id from it. The static provideResult passes the
 * result through checkNotNullFromProvides, which throws rather than let a null id reach the graph.
 */
package app.di.category;

import app.auth.IdentityStore;
import app.devicecode2.DeviceUuid;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class CategoryModuleFactory implements Factory<DeviceUuid>
{
    public final CategoryModule module;
    /**
     * Raw Provider; get() casts its value to IdentityStore.
     */
    public final Provider source;

    public CategoryModuleFactory(CategoryModule module, Provider source)
    {
        this.module = module;
        this.source = source;
    }

    public static CategoryModuleFactory create(CategoryModule module, Provider<IdentityStore> source)
    {
        return new CategoryModuleFactory(module, source);
    }

    public static DeviceUuid provideResult(CategoryModule module, IdentityStore store)
    {
        return (DeviceUuid) Preconditions.checkNotNullFromProvides(module.provideResult(store));
    }

    @Override
    public DeviceUuid get()
    {
        return provideResult(module, (IdentityStore) source.get());
    }
}

/*
 * Dagger factory for ListAccessFilter built on AppModule.provideRegistry. It holds only the
 * module, and both get() and the static provideRegistry pass the result through the non-null check
 * before returning it.
 */
package app.provider;

import app.filter3.ListAccessFilter;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class RegistryFactory implements dagger.internal.Factory<ListAccessFilter> {
    public final AppModule module;

    public RegistryFactory(AppModule module) {
        this.module = module;
    }

    public static RegistryFactory create(AppModule module) {
        return new RegistryFactory(module);
    }

    public static ListAccessFilter provideRegistry(AppModule module) {
        return (ListAccessFilter) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRegistry());
    }

    @Override
    public ListAccessFilter get() {
        // Repeats the lookup on every call because neither this factory nor the module keeps the
        // value.
        return provideRegistry(this.module);
    }
}

/*
 * Dagger factory that serves the PreferenceInterceptor set. Each get calls
 * EmptySetModule.provideEmptySet again, and the factory keeps no cached result. The static create
 * and provideSet methods let callers build the factory or provide the set without an instance.
 */
package di.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import app.backup.PreferenceInterceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SetFactory implements Factory<Set<PreferenceInterceptor>> {
    public final EmptySetModule module;

    public SetFactory(EmptySetModule emptySetModule) {
        this.module = emptySetModule;
    }

    public static SetFactory create(EmptySetModule emptySetModule) {
        return new SetFactory(emptySetModule);
    }

    public static Set<PreferenceInterceptor> provideSet(EmptySetModule emptySetModule) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so get
        // never yields null.
        return (Set) Preconditions.checkNotNullFromProvides(emptySetModule.provideEmptySet());
    }

    @Override // javax.inject.Provider
    public Set<PreferenceInterceptor> get() {
        return provideSet(this.module);
    }
}

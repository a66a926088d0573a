/*
 * Dagger factory that supplies the Set<MigrationStep> built by SetComponent.provideFirstSet. get()
 * passes its stored module to the static provideFirstSet, where checkNotNullFromProvides throws if
 * the component returns null. With the SetComponent shown, every call yields a fresh lookup of an
 * empty set.
 */
package di.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import settings.migration.MigrationStep;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirstSetFactory implements Factory<Set<MigrationStep>> {
    public final SetComponent module;

    public FirstSetFactory(SetComponent setComponent) {
        this.module = setComponent;
    }

    public static FirstSetFactory create(SetComponent setComponent) {
        return new FirstSetFactory(setComponent);
    }

    public static Set<MigrationStep> provideFirstSet(SetComponent setComponent) {
        return (Set) Preconditions.checkNotNullFromProvides(setComponent.provideFirstSet());
    }

    @Override // javax.inject.Provider
    public Set<MigrationStep> get() {
        return provideFirstSet(this.module);
    }
}

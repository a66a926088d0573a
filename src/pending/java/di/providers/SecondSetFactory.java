/*
 * Dagger factory that supplies the Set<LegacyMigrationStep> from SetComponent.provideSecondSet,
 * mirroring FirstSetFactory for the legacy step type. get() calls the static provideSecondSet with
 * the stored module, which rejects a null set through checkNotNullFromProvides; SetComponent
 * returns a non-null set, so that check passes.
 */
package di.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import settings.migration.LegacyMigrationStep;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SecondSetFactory implements Factory<Set<LegacyMigrationStep>> {
    public final SetComponent module;

    public SecondSetFactory(SetComponent setComponent) {
        this.module = setComponent;
    }

    public static SecondSetFactory create(SetComponent setComponent) {
        return new SecondSetFactory(setComponent);
    }

    public static Set<LegacyMigrationStep> provideSecondSet(SetComponent setComponent) {
        return (Set) Preconditions.checkNotNullFromProvides(setComponent.provideSecondSet());
    }

    @Override // javax.inject.Provider
    public Set<LegacyMigrationStep> get() {
        return provideSecondSet(this.module);
    }
}

/*
 * Backs FirstSetFactory and SecondSetFactory with the MigrationStep and LegacyMigrationStep sets
 * they hand to Dagger.
 */
package di.providers;

import java.util.Set;

import kotlin.collections.SetsKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import settings.migration.LegacyMigrationStep;
import settings.migration.MigrationStep;

/**
 * Both migration-step sets are always empty; each call returns SetsKt.emptySet().
 */
public final class SetComponent implements KoinComponent {
    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    public final Set<MigrationStep> provideFirstSet() {
        return SetsKt.emptySet();
    }

    /**
     * SetsKt.emptySet is non-null, so the factories' checkNotNullFromProvides never throws for
     * these sets.
     */
    public final Set<LegacyMigrationStep> provideSecondSet() {
        return SetsKt.emptySet();
    }
}

package di.providers;

import java.util.Set;

import kotlin.collections.SetsKt;
import container.core.DiContainer;
import injection.Component;
import settings.migration.LegacyMigrationStep;
import settings.migration.MigrationStep;

/**
 * Both migration-step sets are always empty; each call returns SetsKt.emptySet().
 */
public final class SetComponent implements Component {
    @Override
    public DiContainer getContainer() {
        return Component.ComponentSupport.defaultContainer(this);
    }

    public final Set<MigrationStep> provideFirstSet() {
        return SetsKt.emptySet();
    }

    public final Set<LegacyMigrationStep> provideSecondSet() {
        return SetsKt.emptySet();
    }
}

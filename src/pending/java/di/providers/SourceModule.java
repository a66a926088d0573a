/*
 * Supplies default options and two migration tasks. DefaultOptions.DEFAULT is a shared value,
 * while each task provider returns a new NoOpMigrationTask on every call.
 */
package di.providers;

import settings.migration.MigrationTask;
import settings.migration.NoOpMigrationTask;

import options.DefaultOptions;

public final class SourceModule {
    public final DefaultOptions provideDefaultOptions() {
        return DefaultOptions.DEFAULT;
    }

    public final MigrationTask provideFirstSource() {
        return new NoOpMigrationTask();
    }

    public final MigrationTask provideSecondSource() {
        return new NoOpMigrationTask();
    }
}

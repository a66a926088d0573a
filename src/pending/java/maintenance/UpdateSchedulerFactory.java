/*
 * Supplies UpdateScheduler objects to a Dagger graph. get reads a WorkManager from the stored
 * provider and passes it to newInstance, which calls the UpdateScheduler constructor. create only
 * wraps a provider in a new factory and does not call it.
 */
package maintenance;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import androidx.work.WorkManager;

/**
 * Singleton scope is only declared in metadata, and get itself always builds a new
 * UpdateScheduler.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UpdateSchedulerFactory implements Factory<UpdateScheduler> {
    public final Provider workManagerProvider;

    public UpdateSchedulerFactory(Provider workManagerProvider) {
        this.workManagerProvider = workManagerProvider;
    }

    @Override
    public UpdateScheduler get() {
        // The provider is raw, so the cast is checked only here; a provider that yields anything
        // but a WorkManager fails with ClassCastException at this point, not at construction.
        return newInstance((WorkManager) this.workManagerProvider.get());
    }

    public static UpdateSchedulerFactory create(Provider<WorkManager> workManagerProvider) {
        return new UpdateSchedulerFactory(workManagerProvider);
    }

    public static UpdateScheduler newInstance(WorkManager workManager) {
        return new UpdateScheduler(workManager);
    }
}

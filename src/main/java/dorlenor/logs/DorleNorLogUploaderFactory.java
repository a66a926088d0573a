/*
 * Dagger factory that builds a new DorleNorLogUploader on each get, using the WorkManager its
 * provider returns; create wraps a given provider in a new factory.
 */
package dorlenor.logs;

import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DorleNorLogUploaderFactory implements Factory<DorleNorLogUploader> {
    /**
     * Read on every get, so each uploader holds whatever WorkManager the provider yields at that
     * moment.
     */
    public final Provider<WorkManager> workManagerProvider;

    public DorleNorLogUploaderFactory(Provider<WorkManager> contextHelperProvider) {
        this.workManagerProvider = contextHelperProvider;
    }

    public static DorleNorLogUploaderFactory create(Provider<WorkManager> contextHelperProvider) {
        return new DorleNorLogUploaderFactory(contextHelperProvider);
    }

    /**
     * Static, so an uploader can be built from a WorkManager already at hand.
     */
    public static DorleNorLogUploader newInstance(WorkManager contextHelper) {
        return new DorleNorLogUploader(contextHelper);
    }

    @Override // dagger.internal.Provider
    public DorleNorLogUploader get() {
        // Two calls give two uploaders, but both use the same unique work name and so control the
        // same job.
        return newInstance(this.workManagerProvider.get());
    }
}

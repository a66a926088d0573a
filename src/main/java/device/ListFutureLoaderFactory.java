/*
 * Dagger factory that builds a ListFutureLoader from a provided WorkManager.
 */
package device;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;

import androidx.work.WorkManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ListFutureLoaderFactory implements dagger.internal.Factory<ListFutureLoader> {
    public final Provider sourceProvider;

    public ListFutureLoaderFactory(Provider sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    @Override
    public ListFutureLoader get() {
        // Asks the provider for a WorkManager on every call, so each get returns a new, unscoped
        // ListFutureLoader.
        return newInstance((WorkManager) sourceProvider.get());
    }

    public static ListFutureLoaderFactory create(Provider<WorkManager> sourceProvider) {
        return new ListFutureLoaderFactory(sourceProvider);
    }

    /**
     * Static entry point used when the WorkManager is already at hand.
     */
    public static ListFutureLoader newInstance(WorkManager source) {
        return new ListFutureLoader(source);
    }
}

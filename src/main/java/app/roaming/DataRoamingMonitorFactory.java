/*
 * Dagger factory that builds a DataRoamingMonitor from a provided ContentResolver.
 */
package app.roaming;

import android.content.ContentResolver;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DataRoamingMonitorFactory implements Factory<DataRoamingMonitor> {
    public final Provider<ContentResolver> contentResolverProvider;

    public DataRoamingMonitorFactory(Provider<ContentResolver> contentResolverProvider) {
        this.contentResolverProvider = contentResolverProvider;
    }

    @Override
    public DataRoamingMonitor get() {
        // Asks the provider for a resolver on every call and returns a fresh monitor each time.
        return newInstance(contentResolverProvider.get());
    }

    public static DataRoamingMonitorFactory create(Provider<ContentResolver> contentResolverProvider) {
        return new DataRoamingMonitorFactory(contentResolverProvider);
    }

    /**
     * Static path for callers that already hold a resolver; the monitor's constructor rejects
     * null.
     */
    public static DataRoamingMonitor newInstance(ContentResolver contentResolver) {
        return new DataRoamingMonitor(contentResolver);
    }
}

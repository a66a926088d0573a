package app.roaming;

import android.content.ContentResolver;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.l_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DataRoamingMonitorFactory implements f_2<DataRoamingMonitor> {
    public final l_2<ContentResolver> contentResolverProvider;

    public DataRoamingMonitorFactory(l_2<ContentResolver> contentResolverProvider) {
        this.contentResolverProvider = contentResolverProvider;
    }

    @Override
    public DataRoamingMonitor get() {
        // Each get() call creates a new DataRoamingMonitor. The monitor's constructor rejects a
        // null ContentResolver with NullPointerException.
        return newInstance(contentResolverProvider.get());
    }

    public static DataRoamingMonitorFactory create(l_2<ContentResolver> contentResolverProvider) {
        return new DataRoamingMonitorFactory(contentResolverProvider);
    }

    /**
     * Builds the monitor directly from a resolver that the caller supplies.
     */
    public static DataRoamingMonitor newInstance(ContentResolver contentResolver) {
        return new DataRoamingMonitor(contentResolver);
    }
}

/*
 * Dagger factory for LicenseActivationTracker. get builds a new tracker on every call; the
 * Singleton scope in the metadata is applied by the generated component, not by this factory. The
 * shared factory instance is created when InstanceHolder is first loaded.
 */
package app.license.state;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class LicenseActivationTrackerFactory implements dagger.internal.Factory<LicenseActivationTracker> {

    public static LicenseActivationTracker newTracker() {
        return new LicenseActivationTracker();
    }

    public static LicenseActivationTrackerFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public LicenseActivationTracker get() {
        return newTracker();
    }

    public abstract static class InstanceHolder {
        public static final LicenseActivationTrackerFactory INSTANCE = new LicenseActivationTrackerFactory();
    }
}

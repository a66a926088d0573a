/*
 * Offers the CameraSession.Config held by a ComponentDependencies object through the Factory
 * interface. get() hands the stored dependencies to the static provideSessionConfig, which calls
 * getSessionConfig() and refuses null. This class caches nothing, so the config is read again on
 * each get().
 */
package app.camera.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;

import app.camera.core.CameraSession;

/**
 * Reads the session config from ComponentDependencies, whose field is final and checked non-null.
 * Every get() returns the same object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionConfigFactory implements Factory<CameraSession.Config> {
    public final ComponentDependencies dependencies;

    public SessionConfigFactory(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public CameraSession.Config get() {
        return provideSessionConfig(dependencies);
    }

    public static SessionConfigFactory create(ComponentDependencies dependencies) {
        return new SessionConfigFactory(dependencies);
    }

    public static CameraSession.Config provideSessionConfig(ComponentDependencies dependencies) {
        // A null from getSessionConfig() causes checkNotNullFromProvides to throw
        // NullPointerException.
        return (CameraSession.Config) Preconditions.checkNotNullFromProvides(dependencies.getSessionConfig());
    }
}

/*
 * Provides the GraphRuntimeConfig held by a ComponentDependencies object through the Factory
 * interface. get() passes the stored dependencies to the static provideRuntimeConfig, which calls
 * getRuntimeConfig() and rejects null. No value is held by this class, so every get() asks the
 * dependencies afresh.
 */
package app.camera.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;

import app.camera.graph.GraphRuntimeConfig;

/**
 * Goes through getRuntimeConfig(), whose cast throws ClassCastException unless a
 * GraphRuntimeConfig was stored there.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CameraGraphConfigFactory implements Factory<GraphRuntimeConfig> {
    public final ComponentDependencies dependencies;

    public CameraGraphConfigFactory(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public GraphRuntimeConfig get() {
        return provideRuntimeConfig(dependencies);
    }

    public static CameraGraphConfigFactory create(ComponentDependencies dependencies) {
        return new CameraGraphConfigFactory(dependencies);
    }

    public static GraphRuntimeConfig provideRuntimeConfig(ComponentDependencies dependencies) {
        // A null from getRuntimeConfig() leads checkNotNullFromProvides to throw
        // NullPointerException.
        return (GraphRuntimeConfig) Preconditions.checkNotNullFromProvides(dependencies.getRuntimeConfig());
    }
}

/*
 * Makes the GraphConfig held by a ComponentDependencies object available as an injectable Factory.
 * get() hands the stored dependencies to the static provideFrameConfig, which reads
 * getGraphConfig() and refuses a null value. This class keeps no copy of the config between calls.
 */
package app.camera.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;

import app.camera.graph.GraphConfig;

/**
 * Reads the graph config from ComponentDependencies, whose field is final and checked non-null.
 * Every get() returns the same object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CameraFrameFactory implements Factory<GraphConfig> {
    public final ComponentDependencies dependencies;

    public CameraFrameFactory(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public GraphConfig get() {
        return provideFrameConfig(dependencies);
    }

    public static CameraFrameFactory create(ComponentDependencies dependencies) {
        return new CameraFrameFactory(dependencies);
    }

    public static GraphConfig provideFrameConfig(ComponentDependencies dependencies) {
        // When getGraphConfig() returns null, checkNotNullFromProvides throws
        // NullPointerException.
        return (GraphConfig) Preconditions.checkNotNullFromProvides(dependencies.getGraphConfig());
    }
}

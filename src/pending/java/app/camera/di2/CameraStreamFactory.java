/*
 * Exposes the CameraStreams held by a ComponentDependencies object as an injectable Factory. get()
 * forwards the stored dependencies to the static provideCameraStream, which reads
 * getCameraStreams() and rejects a null result. provideCameraStream can also be called directly by
 * code holding the dependencies.
 */
package app.camera.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;

import app.camera.core.CameraStreams;

/**
 * Reads the streams from ComponentDependencies, whose field is final and checked non-null. Every
 * get() returns the same object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CameraStreamFactory implements Factory<CameraStreams> {
    public final ComponentDependencies dependencies;

    public CameraStreamFactory(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public CameraStreams get() {
        return provideCameraStream(dependencies);
    }

    public static CameraStreamFactory create(ComponentDependencies dependencies) {
        return new CameraStreamFactory(dependencies);
    }

    public static CameraStreams provideCameraStream(ComponentDependencies dependencies) {
        // checkNotNullFromProvides throws NullPointerException if getCameraStreams() returns null.
        return (CameraStreams) Preconditions.checkNotNullFromProvides(dependencies.getCameraStreams());
    }
}

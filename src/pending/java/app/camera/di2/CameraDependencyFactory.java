/*
 * Turns the CameraHandle held by a ComponentDependencies object into an injectable Factory. get()
 * forwards the stored dependencies to the static provideCamera, which calls getCamera() and
 * rejects a null result. Code that already holds the dependencies can call provideCamera directly.
 */
package app.camera.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;

import app.camera.core.CameraHandle;

/**
 * Reads the camera from ComponentDependencies, whose field is final and checked non-null. Every
 * get() therefore yields the same object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CameraDependencyFactory implements Factory<CameraHandle> {
    public final ComponentDependencies dependencies;

    public CameraDependencyFactory(ComponentDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public CameraHandle get() {
        return provideCamera(dependencies);
    }

    public static CameraDependencyFactory create(ComponentDependencies dependencies) {
        return new CameraDependencyFactory(dependencies);
    }

    public static CameraHandle provideCamera(ComponentDependencies dependencies) {
        // checkNotNullFromProvides throws NullPointerException if getCamera() yields null.
        return (CameraHandle) Preconditions.checkNotNullFromProvides(dependencies.getCamera());
    }
}

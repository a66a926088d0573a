/*
 * A dependency-free Dagger factory supplying the Dispatcher for the camera graph scope by calling
 * GraphModule.provideDispatcher, with checkNotNullFromProvides turning a null into an exception.
 * create returns the shared instance from InstanceHolder, so every caller gets the same factory
 * object.
 */
package app.camera.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;

import app.camera.threads.Dispatcher;

@ScopeMetadata("androidx.camera.camera2.pipe.config.CameraGraphScope")
@QualifierMetadata
@DaggerGenerated
public final class CameraThreadsFactory implements Factory<Dispatcher> {
    @Override
    public Dispatcher get() {
        return provideDispatcher();
    }

    public static CameraThreadsFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static Dispatcher provideDispatcher() {
        return (Dispatcher) Preconditions.checkNotNullFromProvides(GraphModule.INSTANCE.provideDispatcher());
    }

    public abstract static class InstanceHolder {
        public static final CameraThreadsFactory INSTANCE = new CameraThreadsFactory();
    }
}

/*
 * A Dagger factory with no dependencies that supplies a CameraInterop from
 * PipeModule.provideInterop, failing on a null result. create returns one shared factory held in
 * InstanceHolder, initialised when that holder class is first used.
 */
package app.camera.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Preconditions;

import app.camera.core.CameraInterop;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CameraInteropFactory implements Factory<CameraInterop> {
    @Override
    public CameraInterop get() {
        return provideInterop();
    }

    public static CameraInteropFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CameraInterop provideInterop() {
        return (CameraInterop) Preconditions.checkNotNullFromProvides(PipeModule.INSTANCE.provideInterop());
    }

    public abstract static class InstanceHolder {
        public static final CameraInteropFactory INSTANCE = new CameraInteropFactory();
    }
}

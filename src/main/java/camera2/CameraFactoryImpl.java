/*
 * Adapts a CameraProvider to the Camera.Factory interface: create forwards each context to the
 * provider's provideCamera, and createFactory wraps one new adapter in an injection provider that
 * returns that same instance.
 */
package camera2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class CameraFactoryImpl implements Camera.Factory {

    public final CameraProvider module;

    public CameraFactoryImpl(CameraProvider module) {
        this.module = module;
    }

    @Override
    public Camera create(Context context) {
        return module.provideCamera(context);
    }

    public static javax.inject.Provider createFactory(CameraProvider module) {
        return InstanceFactory.create(new CameraFactoryImpl(module));
    }
}

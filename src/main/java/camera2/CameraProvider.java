/*
 * Builds Camera objects for injection: provideCamera delegates to the static createCamera, which
 * constructs a new Camera for the given context on every call, while getInstance returns one
 * shared provider held in a nested class.
 */
package camera2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A generated factory that creates Camera instances
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CameraProvider {

    public static CameraProvider getInstance() {
        return InstanceHolder.instance;
    }

    public abstract static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which is the first getInstance call.
         */
        public static final CameraProvider instance = new CameraProvider();
    }

    public static Camera createCamera(Context context) {
        return new Camera(context);
    }

    public Camera provideCamera(Context context) {
        return createCamera(context);
    }
}

/*
 * Supplies camera device setup objects backed by the platform CameraManager. The manager is
 * fetched once from the given Context in the constructor and then shared by every getDeviceSetup
 * call.
 */
package camera.setup;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import androidx.camera.featurecombinationquery.CameraDeviceSetupCompat;
import androidx.camera.featurecombinationquery.b_2;

public class SystemCameraSetupProvider implements CameraSetupProvider {

    public final CameraManager cameraManager;

    public SystemCameraSetupProvider(final Context context) {
        this.cameraManager = context.getSystemService(CameraManager.class);
    }

    @Override
    public CameraDeviceSetupCompat getDeviceSetup(String cameraId) {
        // Each call builds a new setup object for the requested id; nothing is cached between
        // calls.
        return new b_2(this.cameraManager, cameraId);
    }
}

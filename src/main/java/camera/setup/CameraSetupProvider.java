/*
 * Declares the single lookup that maps a camera id to a device setup object.
 */
package camera.setup;

import androidx.camera.featurecombinationquery.CameraDeviceSetupCompat;

public interface CameraSetupProvider {
    CameraDeviceSetupCompat getDeviceSetup(String cameraId);
}

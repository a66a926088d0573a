/*
 * Reports whether captured images need rotation handling, by combining a rotation-option device
 * quirk with a test on the image format.
 */
package camera.quirks2;

import androidx.camera.core.impl.j_2;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;
import androidx.camera.core.ImageProxy;

public class RotationOptionChecker {
    public boolean isRotationQuirkActive() {
        ImageCaptureRotationOptionQuirk quirk = (ImageCaptureRotationOptionQuirk) androidx.camera.core.internal.compat.quirk.DeviceQuirks.get(ImageCaptureRotationOptionQuirk.class);
        // A device with no such quirk counts as active; otherwise the result of h on j_2.i
        // decides.
        return quirk == null || quirk.h(j_2.i);
    }

    public boolean needsRotationFix(ImageProxy image) {
        // Both the quirk check and the format test must pass.
        return isRotationQuirkActive() && g1.b_2.g(image.getFormat());
    }
}

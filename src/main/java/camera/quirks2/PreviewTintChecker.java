/*
 * Decides whether stream sharing should be forced for the given identifier and collection, using
 * two device quirks fetched once when the object is created. shouldSkip consults the image-capture
 * combination quirk first and falls back to the green-tint quirk only when the first quirk is
 * absent.
 */
package camera.quirks2;

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;

import java.util.Collection;

public class PreviewTintChecker {
    public final ImageCaptureFailedForSpecificCombinationQuirk imageCaptureQuirk = androidx.camera.core.internal.compat.quirk.DeviceQuirks.get(ImageCaptureFailedForSpecificCombinationQuirk.class);
    public final PreviewGreenTintQuirk previewTintQuirk = androidx.camera.core.internal.compat.quirk.DeviceQuirks.get(PreviewGreenTintQuirk.class);

    public boolean shouldSkip(String str, Collection collection) {
        ImageCaptureFailedForSpecificCombinationQuirk imageCaptureFailedForSpecificCombinationQuirk = this.imageCaptureQuirk;
        if (imageCaptureFailedForSpecificCombinationQuirk != null) {
            // When this quirk exists, its answer is final even if it is false, and the tint quirk
            // is never asked.
            return imageCaptureFailedForSpecificCombinationQuirk.shouldForceEnableStreamSharing(str, collection);
        }
        PreviewGreenTintQuirk previewGreenTintQuirk = this.previewTintQuirk;
        if (previewGreenTintQuirk != null) {
            // The instance is only tested for presence; the decision comes from the static method
            // on the quirk class.
            return PreviewGreenTintQuirk.shouldForceEnableStreamSharing(str, collection);
        }
        // A device with neither quirk never forces sharing.
        return false;
    }
}

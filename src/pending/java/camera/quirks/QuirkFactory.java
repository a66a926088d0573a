/*
 * Builds the list of camera quirk objects that a QuirkScope reports as enabled. For each of eight
 * quirk types the scope is asked with the class and that type's load() result, and a passing check
 * adds an instance, so list order follows check order. The list is empty when no check passes.
 */
package camera.quirks;

import androidx.camera.core.internal.compat.quirk.CaptureFailedRetryQuirk;
import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;
import androidx.camera.core.internal.compat.quirk.LowMemoryQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import java.util.ArrayList;
import java.util.List;

import quirk.QuirkScope;

public abstract class QuirkFactory {

    public static List createQuirkList(QuirkScope quirkScope) {
        // A new mutable ArrayList is created on every call, so callers share no list between
        // calls.
        List arrayList = new ArrayList<>();

        // Each load() runs before isQuirkEnabled, since Java evaluates arguments first, so it is
        // called for every type on every invocation whatever the scope decides.
        if (quirkScope.isQuirkEnabled(ImageCaptureRotationOptionQuirk.class, ImageCaptureRotationOptionQuirk.load())) {
            arrayList.add(new ImageCaptureRotationOptionQuirk());
        }

        if (quirkScope.isQuirkEnabled(SurfaceOrderQuirk.class, SurfaceOrderQuirk.load())) {
            arrayList.add(new SurfaceOrderQuirk());
        }

        if (quirkScope.isQuirkEnabled(CaptureFailedRetryQuirk.class, CaptureFailedRetryQuirk.load())) {
            arrayList.add(new CaptureFailedRetryQuirk());
        }

        if (quirkScope.isQuirkEnabled(LowMemoryQuirk.class, LowMemoryQuirk.load())) {
            arrayList.add(new LowMemoryQuirk());
        }

        if (quirkScope.isQuirkEnabled(LargeJpegImageQuirk.class, LargeJpegImageQuirk.load())) {
            arrayList.add(new LargeJpegImageQuirk());
        }

        if (quirkScope.isQuirkEnabled(IncorrectJpegMetadataQuirk.class, IncorrectJpegMetadataQuirk.load())) {
            arrayList.add(new IncorrectJpegMetadataQuirk());
        }

        if (quirkScope.isQuirkEnabled(ImageCaptureFailedForSpecificCombinationQuirk.class, ImageCaptureFailedForSpecificCombinationQuirk.load())) {
            arrayList.add(new ImageCaptureFailedForSpecificCombinationQuirk());
        }

        // This type contributes its shared INSTANCE rather than a new object, so every list built
        // here holds the same reference for it.
        if (quirkScope.isQuirkEnabled(PreviewGreenTintQuirk.class, PreviewGreenTintQuirk.load())) {
            arrayList.add(PreviewGreenTintQuirk.INSTANCE);
        }

        return arrayList;
    }
}

/*
 * Reorders surfaces by kind on devices with the surface-order quirk: preview and stream-sharing
 * surfaces first, MediaCodec surfaces last, everything else in between. The quirk lookup happens
 * once per instance. On other devices, sortSurfaces leaves the list untouched.
 */
package camera.quirks2;

import android.media.MediaCodec;

import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import camera.core.ValueOverride;

import java.util.Collections;
import java.util.List;

public class SurfaceOrderSorter {
    public final boolean hasSurfaceOrderQuirk = androidx.camera.core.internal.compat.quirk.DeviceQuirks.get(SurfaceOrderQuirk.class) != null;

    /**
     * Ranks a surface 0, 1 or 2 by its container class alone.
     */
    public final int getSurfaceOrderPriority(androidx.camera.core.impl.DeferrableSurface surface) {
        if (surface.getContainerClass() == MediaCodec.class) {
            return 2;
        }
        return (surface.getContainerClass() == androidx.camera.core.Preview.class || surface.getContainerClass() == androidx.camera.core.streamsharing.StreamSharing.class) ? 0 : 1;
    }

    public void sortSurfaces(List list) {
        if (!this.hasSurfaceOrderQuirk) {
            return;
        }
        final SurfaceOrderSorter surfaceOrderSorter = this;
        // Collections.sort is stable, so surfaces of equal rank keep their original order; every
        // element must be a ValueOverride, and its f result is what gets ranked.
        Collections.sort(list, (first, second) -> {
            surfaceOrderSorter.getClass();
            // Subtracting ranks cannot overflow, since they lie between 0 and 2; a preview (0)
            // against a MediaCodec surface (2) gives -2, so the preview goes first.
            return surfaceOrderSorter.getSurfaceOrderPriority(((ValueOverride) first).f()) - surfaceOrderSorter.getSurfaceOrderPriority(((ValueOverride) second).f());
        });
    }
}

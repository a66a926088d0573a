package fu0;

import java.util.Map;

/**
 * Map type of this package, adding ar0.a_2 to Map.
 */
public interface d_2 extends Map, kotlin.jvm.internal.markers.KMappedMarker {
}

package fu0;

import java.util.Map;

/**
 * Map type of this package, adding KMappedMarker to Map.
 */
public interface d_2 extends Map, kotlin.jvm.internal.markers.KMappedMarker {
}

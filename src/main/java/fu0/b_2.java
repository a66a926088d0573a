package fu0;

import java.util.Collection;

/**
 * Collection type of this package, adding ar0.a_2 to Collection.
 */
public interface b_2 extends Collection, kotlin.jvm.internal.markers.KMappedMarker {
}

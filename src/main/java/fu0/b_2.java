package fu0;

import java.util.Collection;

/**
 * Collection type of this package, adding KMappedMarker to Collection.
 */
public interface b_2 extends Collection, kotlin.jvm.internal.markers.KMappedMarker {
}

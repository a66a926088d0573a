/*
 * Set type of this package that also counts as its collection type b_2.
 */
package fu0;

import java.util.Set;

public interface e_2 extends Set, b_2, kotlin.jvm.internal.markers.KMappedMarker {
}

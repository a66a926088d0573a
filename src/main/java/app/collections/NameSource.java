/*
 * Supplies three raw Sets of names, split into primary, secondary and extra groups.
 */
package app.collections;

import java.util.Set;

public interface NameSource {
    Set primaryNames();
    Set secondaryNames();
    Set extraNames();
}

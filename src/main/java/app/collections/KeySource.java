/*
 * Supplies three raw Sets of keys, split into primary, secondary and extra groups.
 */
package app.collections;

import java.util.Set;

public interface KeySource {

    Set primaryKeys();

    Set secondaryKeys();

    Set extraKeys();

}

/*
 * Supplies three raw Lists of items, split into primary, secondary and extra groups.
 */
package app.collections;

import java.util.List;

public interface ListSource {
    List primaryItems();
    List secondaryItems();
    List extraItems();
}

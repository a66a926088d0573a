/*
 * Static helper that returns getValue of the given category unchanged.
 */
package app.slot;

import app.statistics.EventCategory;

public abstract class SizeReader {
    public static int readWidth(EventCategory category) {
        return category.getValue();
    }
}

/*
 * Wraps one map, given at construction, in a public final field.
 */
package pagescan;

import java.util.Map;

public final class AutofillMap {
    public final Map map;

    public AutofillMap(Map map) {
        this.map = map;
    }
}

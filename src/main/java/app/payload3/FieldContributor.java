package app.payload3;

import java.util.Map;

/**
 * Adds entries to the map from which the JSON payload is built.
 */
public interface FieldContributor {
    /**
     * Contribute fields into the given map.
     *
     * @param out mutable map to write into
     */
    void contribute(Map out);
}

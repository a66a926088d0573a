package app.payload3;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Collects fields from all {@link FieldContributor}s and produces a JSON payload.
 */
public class JsonPayloadBuilder {
    /**
     * Raw set: every element must be a FieldContributor, or build() throws ClassCastException
     * while iterating.
     */
    public final Set contributors;

    /**
     * Creates a new JsonPayloadBuilder instance with the specified contributors.
     *
     * @param contributors the set of field contributors used to construct the payload
     */
    public JsonPayloadBuilder(Set contributors) {
        this.contributors = contributors;
    }

    /**
     * Builds and returns a JSON payload containing the aggregated data from all registered contributors.
     *
     * @return  non-null `JSONObject` containing the aggregated payload data. If an error occurs, returns an empty JSON object.
     */
    public JSONObject build() {
        // All contributors write into one map, so a key written twice keeps the value from
        // whichever contributor the set iterates later.
        Map map = new HashMap<>();
        for (FieldContributor c : (Set<FieldContributor>) contributors) {
            c.contribute(map);
        }
        // Every JSONException returns this same static instance.
        final JSONObject empty = EMPTY_JSON;
        try {
            JSONStringer json = new JSONStringer();
            json.object();
            // Keys must be Strings. Any other key type throws ClassCastException, which the catch
            // below does not handle.
            for (Map.Entry e : (Set<Map.Entry>) map.entrySet()) {
                json.key((String) e.getKey()).value(e.getValue());
            }
            json.endObject();
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return empty;
    }

    public static final JSONObject EMPTY_JSON = new JSONObject();
}

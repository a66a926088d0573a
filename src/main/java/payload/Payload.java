/*
 * Holds a parameter map, a JSON object and a list, fixed at construction and exposed both as
 * public final fields and through matching accessors.
 */
package payload;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Payload {

    public final Map params;
    public final JSONObject json;
    public final List items;

    public List items() { return items; }

    public JSONObject json() { return json; }

    public Map params() { return params; }

    public Payload(Map params, JSONObject json, List items) {
        this.params = params;
        this.json = json;
        this.items = items;
    }
}

package kit.adapters;

import app.payload3.JsonPayloadBuilder;

import json.JsonPayload;

/**
 * Adds no behaviour; both arguments go unchanged to JsonPayload.
 */
public class KitAdapter extends JsonPayload {
    public KitAdapter(JsonPayloadBuilder settings, c90.a_2 pContext) {
        super(settings, pContext);
    }
}

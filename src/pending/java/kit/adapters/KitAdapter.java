/*
 * JsonPayload subclass with no members of its own; it passes its builder and options unchanged to
 * the superclass constructor.
 */
package kit.adapters;

import options.PayloadOptions;
import app.payload3.JsonPayloadBuilder;

import json.JsonPayload;

public class KitAdapter extends JsonPayload {
    public KitAdapter(JsonPayloadBuilder settings, PayloadOptions pContext) {
        super(settings, pContext);
    }
}

/*
 * Abstract base holding a JsonPayloadBuilder and PayloadOptions for subclasses. jsonWriter is
 * static, so one JSONStringer is shared by every instance of every subclass.
 */
package json;

import options.PayloadOptions;

import org.json.JSONStringer;

import app.payload3.JsonPayloadBuilder;

public abstract class JsonPayload {
    public static final JSONStringer jsonWriter = new JSONStringer();
    public final JsonPayloadBuilder request;
    public final PayloadOptions settings;

    public JsonPayload(JsonPayloadBuilder jsonPayloadBuilder, PayloadOptions payloadOptions) {
        this.request = jsonPayloadBuilder;
        this.settings = payloadOptions;
    }
}

package com.quanorix.commoncore.core.module.modules.charonreporting;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The "metadata" section every Charon report carries: attributes of the app, device and licence.
 * Appending a key again replaces its value.
 */
public class CharonMetadataBuilder {
    public final Map<String, Object> m_attributes = new LinkedHashMap<>();

    public synchronized void append(String key, Object value) {
        m_attributes.put(key, value);
    }

    public synchronized JSONObject build() {
        JSONObject metadata = new JSONObject();
        for (Map.Entry<String, Object> attribute : m_attributes.entrySet()) {
            try {
                metadata.put(attribute.getKey(), attribute.getValue() == null ? JSONObject.NULL : attribute.getValue());
            } catch (JSONException e) {
                // A value JSON cannot hold (NaN) is left out.
            }
        }
        return metadata;
    }
}

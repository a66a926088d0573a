package com.quanorix.commoncore.core.module.modules.charonreporting;

import com.quanorix.framework.entities.Property;
import com.quanorix.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import java.util.List;

/**
 * Builds the UI_EVENT reports: a user action, a page shown, a wizard page shown. Each holds the
 * device id, the metadata section and one data object.
 */
public class CharonEventsBuilder implements CharonAnalyticsConstants {
    public final CharonMetadataBuilder m_charonMetadataBuilder;
    public final String m_deviceId;

    public CharonEventsBuilder(CharonMetadataBuilder charonMetadataBuilder, String deviceId) {
        m_charonMetadataBuilder = charonMetadataBuilder;
        m_deviceId = deviceId;
    }

    /**
     * A single property named as the event becomes the event's value; otherwise the properties
     * go into an object under the event's name.
     */
    public String createEventReport(String eventName, List<Property> properties) {
        JSONObject data = new JSONObject();
        try {
            data.put("dataType", "USER_ACTION_EVENT").put("eventId", eventName);
            if (properties != null && !properties.isEmpty()) {
                if (properties.size() == 1 && eventName.equals(properties.get(0).getKey())) {
                    data.put(eventName, properties.get(0).getValue());
                } else {
                    JSONObject values = new JSONObject();
                    for (Property property : properties) {
                        values.put(property.getKey(), property.getValue());
                    }
                    data.put(eventName, values);
                }
            }
        } catch (JSONException e) {
            Logger.error(CharonEventsBuilder.class, "createEventReport()", e);
        }
        return createReport(data);
    }

    public String createScreenReport(String pageName) {
        try {
            return createReport(new JSONObject().put("dataType", "PAGE_EVENT").put("eventId", pageName).put("page", pageName));
        } catch (JSONException e) {
            Logger.error(CharonEventsBuilder.class, "createScreenReport()", e);
            return null;
        }
    }

    public String createWizardReport(String wizardName, String pageName) {
        try {
            return createReport(new JSONObject().put("dataType", "WIZARD_EVENT").put("eventId", wizardName + "_" + pageName)
                    .put("wizardId", wizardName).put("page", pageName));
        } catch (JSONException e) {
            Logger.error(CharonEventsBuilder.class, "createWizardReport()", e);
            return null;
        }
    }

    public final String createReport(JSONObject data) {
        try {
            return new JSONStringer().object()
                    .key("deviceId").value(m_deviceId)
                    .key("type").value("UI_EVENT")
                    .key("metadata").value(m_charonMetadataBuilder.build())
                    .key("data").value(data)
                    .endObject().toString();
        } catch (JSONException e) {
            Logger.error(CharonEventsBuilder.class, "createReport()", e);
            return null;
        }
    }
}

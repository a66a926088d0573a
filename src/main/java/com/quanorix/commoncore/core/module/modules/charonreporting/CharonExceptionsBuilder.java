package com.quanorix.commoncore.core.module.modules.charonreporting;

import com.quanorix.commoncore.core.ecp.EcpErrorInfo;
import com.quanorix.commontools.common.entities.AnalyticsEvent;
import com.quanorix.framework.entities.Property;
import com.quanorix.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import java.util.List;
import java.util.Map;

/**
 * Builds the EXCEPTIONS reports: a crash or caught exception with its stack trace, a failed ECP
 * command, an error event. Each holds the device id, the metadata section and one data object.
 */
public class CharonExceptionsBuilder implements CharonAnalyticsConstants {
    public final CharonMetadataBuilder m_charonMetadataBuilder;
    public final String m_deviceId;

    public CharonExceptionsBuilder(CharonMetadataBuilder charonMetadataBuilder, String deviceId) {
        m_charonMetadataBuilder = charonMetadataBuilder;
        m_deviceId = deviceId;
    }

    /**
     * The event data is the exception id followed by the additional properties, e.g.
     * "crash;thread=main".
     */
    public String createExceptionReport(String exceptionId, String stackTrace, boolean fatal, Map<String, Object> additionalProperties) {
        StringBuilder eventData = new StringBuilder(exceptionId);
        if (additionalProperties != null) {
            for (Map.Entry<String, Object> property : additionalProperties.entrySet()) {
                eventData.append(';').append(property.getKey()).append('=').append(property.getValue());
            }
        }
        try {
            return createReport(new JSONObject().put("dataType", "EXCEPTION").put("eventData", eventData.toString())
                    .put("unhandledError", fatal).put("stackTrace", stackTrace));
        } catch (JSONException e) {
            Logger.error(CharonExceptionsBuilder.class, "createExceptionReport()", e);
            return null;
        }
    }

    public String createEcpDumpReport(EcpErrorInfo errorInfo) {
        StringBuilder stackTrace = new StringBuilder();
        if (errorInfo.getStackTrace() != null) {
            for (StackTraceElement element : errorInfo.getStackTrace()) {
                stackTrace.append(element).append('\n');
            }
        }
        try {
            JSONObject data = new JSONObject().put("dataType", "ECP_DUMP").put("commandId", errorInfo.getCommandId())
                    .put("error", errorInfo.getEcpError()).put("isSetupCompleted", errorInfo.isSetupCompleted())
                    .put("duration", errorInfo.getDuration()).put("request", errorInfo.getRawRequest())
                    .put("response", errorInfo.getRawResponse()).put("stackTrace", stackTrace.toString());
            if (errorInfo.getAdditionalData() != null) {
                data.put("additionalData", errorInfo.getAdditionalData());
            }
            return createReport(data);
        } catch (JSONException e) {
            Logger.error(CharonExceptionsBuilder.class, "createEcpDumpReport()", e);
            return null;
        }
    }

    /**
     * One property is the error's detail; with more, "errorDetail" and "errorData" stay on the
     * data object and the others go into "errorProperties".
     */
    public String createExceptionEventReport(AnalyticsEvent exceptionEvent) {
        try {
            JSONObject data = new JSONObject().put("dataType", "ERROR_EVENT").put("errorName", exceptionEvent.getName());
            List<Property> properties = exceptionEvent.getProperties();
            if (properties.size() == 1) {
                data.put("errorDetail", properties.get(0).getValue());
            } else if (!properties.isEmpty()) {
                JSONObject errorProperties = new JSONObject();
                for (Property property : properties) {
                    if ("errorDetail".equals(property.getKey()) || "errorData".equals(property.getKey())) {
                        data.put(property.getKey(), property.getValue());
                    } else {
                        errorProperties.put(property.getKey(), property.getValue());
                    }
                }
                if (errorProperties.length() > 0) {
                    data.put("errorProperties", errorProperties);
                }
            }
            return createReport(data);
        } catch (JSONException e) {
            Logger.error(CharonExceptionsBuilder.class, "createExceptionEventReport()", e);
            return null;
        }
    }

    public final String createReport(JSONObject data) {
        try {
            return new JSONStringer().object()
                    .key("deviceId").value(m_deviceId)
                    .key("type").value("EXCEPTIONS")
                    .key("metadata").value(m_charonMetadataBuilder.build())
                    .key("data").value(data)
                    .endObject().toString();
        } catch (JSONException e) {
            Logger.error(CharonExceptionsBuilder.class, "createReport()", e);
            return null;
        }
    }
}

package com.quanorix.commoncore.core.module.modules.charonreporting;

import com.quanorix.commontools.common.entities.AnalyticsEvent;
import com.quanorix.framework.entities.Property;
import com.quanorix.logger.Logger;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * A report builder for analytics events
 * - builds a JSON string containing the device ID, a metadata object and
 * - data, a JSON object where each event deck is a key and the properties of its events are the values.
 */
public class CharonStatisticsBuilder implements CharonAnalyticsConstants
{
    // a builder for the metadata section
    public CharonMetadataBuilder m_charonMetadataBuilder;

    // the device ID to be included in the statistics package
    public String m_deviceId;

    /**
     * Creates an instance of the charon statistics builder
     * @param charonMetadataBuilder builder of the metadata section
     * @param deviceId the device ID to be reported
     */
    public CharonStatisticsBuilder(CharonMetadataBuilder charonMetadataBuilder, String deviceId) {
        m_charonMetadataBuilder = charonMetadataBuilder;
        m_deviceId = deviceId;
    }

    /**
     * Create a data part of a report in JSON format.
     * <p>
     * Sample data part of a report:
     * {
     * "dataType":"STATISTICS",
     * "events":{
     * "updateSuccessDevice":12,
     * "updateSuccessModules":12
     * },
     * ...
     * }
     *
     * @param statistics a map of event decks to the events to be reported
     * @return a JSON object containing the report data section
     */
    public final JSONObject createReportData(
            Map<String, List<AnalyticsEvent>> statistics)
    {
        JSONObject reportData = new JSONObject();
        try
        {

            reportData.put("dataType", "STATISTICS");
            for (String eventDeck : statistics.keySet())
            {
                try
                {
                    JSONObject events_json = new JSONObject();
                    List<AnalyticsEvent> events = statistics.get(eventDeck);
                    if (events != null)
                    {
                        for (AnalyticsEvent charonReportEvent : events)
                        {
                            if (!charonReportEvent.getProperties().isEmpty())
                            {
                                for (final Property property : charonReportEvent.getProperties())
                                {
                                    events_json.put(property.getKey(), property.getValue());
                                }
                            }
                        }
                        reportData.put(eventDeck, events_json);
                    }
                } catch (JSONException ex)
                {
                    Logger.error(CharonStatisticsBuilder.class, "createReportData()", ex);
                }
            }
        } catch (JSONException ex)
        {
            Logger.error(CharonStatisticsBuilder.class, "createReportData()", ex);
        }
        return reportData;
    }

    /**
     * Create a statistics report in a JSON format
     *
     * @param statistics a map of event decks to the events to be reported
     * @return a string containing a JSON formatted representation of statistics
     */
    public String createStatisticsReport(
            Map<String, List<AnalyticsEvent>> statistics)
    {
        String jsonString = null;
        try
        {
            jsonString = new JSONStringer()
                    .object()
                    .key("deviceId")
                    .value(m_deviceId)
                    .key("type")
                    .value("STATISTICS")
                    .key("metadata")
                    .value(m_charonMetadataBuilder.build())
                    .key("data")
                    .value(createReportData(statistics))
                    .endObject()
                    .toString();
        } catch (JSONException ex)
        {
            Logger.error(CharonStatisticsBuilder.class,
                    "createDailyStatisticsDump()", ex);
        }
        return jsonString;
    }
}

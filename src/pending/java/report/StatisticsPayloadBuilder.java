/*
 * Serializes collected statistics events into one JSON string holding the device id, the type
 * STATISTICS, metadata from the injected JsonPayloadBuilder and a data object built by
 * buildStatisticsData. serializeAsync wraps the same serialization in an RxJava Single that runs
 * on the computation scheduler when subscribed.
 */
package report;

import app.payload3.JsonPayloadBuilder;

import app.data.NamedParams;

import com.quanorix.logger.Logger;

import com.quanorix.framework.entities.Property;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Builds the payload JSON associated with statistics.
 */
public class StatisticsPayloadBuilder {

    public final String deviceId;
    public final JsonPayloadBuilder metadataProvider;

    public StatisticsPayloadBuilder(JsonPayloadBuilder metadataProvider, String deviceId) {
        this.metadataProvider = metadataProvider;
        this.deviceId = deviceId;
    }

    public final JSONObject buildStatisticsData(Map<String, List<NamedParams>> events) {
        JSONObject data = new JSONObject();
        try {
            data.put("dataType", "STATISTICS");
            // Each event type becomes one object that merges the properties of all its
            // NamedParams, so a later value overwrites an earlier one under the same key. Example:
            // ui with [{a:1}, {a:2, b:3}] gives "ui":{"a":2,"b":3}.
            for (String eventType : events.keySet()) {
                try {
                    JSONObject jEvent = new JSONObject();
                    List<NamedParams> eventList = events.get(eventType);
                    // A null list leaves the type out, while an empty list still adds an empty
                    // object.
                    if (eventList != null) {
                        for (NamedParams namedParams : eventList) {
                            if (!namedParams.getParams().isEmpty()) {
                                List<Property> eventParams = namedParams.getParams();
                                for (Property param : eventParams) {
                                    jEvent.put(param.getKey(), param.getValue());
                                }
                            }
                        }
                        data.put(eventType, jEvent);
                    }
                } catch (JSONException e) {
                    Logger.verbose(StatisticsPayloadBuilder.class, "", e);
                }
            }
        } catch (JSONException e) {
            Logger.verbose(StatisticsPayloadBuilder.class, "", e);
        }
        return data;
    }

    public final String toJsonPayload(Map<String, List<NamedParams>> events) {
        try {
            JSONStringer json = new JSONStringer();
            return json.object().key("deviceId").value(deviceId).key("type").value("STATISTICS").key("metadata").value(metadataProvider.build()).key("data").value(buildStatisticsData(events)).endObject().toString();
        } catch (JSONException e) {
            Logger.verbose(StatisticsPayloadBuilder.class, "", e);
        }
        // An empty string means serialization failed.
        return "";
    }

    public io.reactivex.rxjava3.core.Single serializeAsync(final Map<String, List<NamedParams>> events) {
        // fromCallable defers the work until subscription, and each subscription serializes the
        // map again.
        return io.reactivex.rxjava3.core.Single.fromCallable(() -> toJsonPayloadOnWorker(events))
               .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation());
    }

    public final String toJsonPayloadOnWorker(Map<String, List<NamedParams>> events) {
        return toJsonPayload(events);
    }
}

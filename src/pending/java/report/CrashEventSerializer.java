/*
 * Produces JSON text for error reports, error events and exceptions. Each serialize method wraps a
 * type-specific data object in the same envelope: deviceId, type "EXCEPTIONS", the result of
 * metadata.build() at call time, and data. The Async methods defer the matching Json call, which
 * only delegates to its serialize method, into a Single that runs on the RxJava io scheduler once
 * subscribed. JSON errors are logged and turn into an empty string, or into null from
 * serializeEcpDump.
 */
package report;

import app.logging.LogRecord;

import com.quanorix.logger.Logger;

import app.payload3.JsonPayloadBuilder;

import app.licensing.ErrorReport;

import app.data.NamedParams;

import com.quanorix.framework.entities.Property;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/***
 * Serializes error reports, error events and exceptions into JSON events.
 * Only stores the metadata builder and the device id.
 */
public class CrashEventSerializer {

    public final JsonPayloadBuilder metadata;
    public final String deviceId;

    public CrashEventSerializer(final JsonPayloadBuilder metadata, final String deviceId) {
        this.metadata = metadata;
        this.deviceId = deviceId;
    }

    /**
     * Maps the ErrorReport's getters onto the dump's fields and builds the text with a
     * JSONStringer. It then parses that text back into a JSONObject so that serializeErrorReport
     * can nest it as a value.
     */
    public final JSONObject serializeEcpDump(final ErrorReport errorReport) {
        try {
            final JSONStringer stringer = new JSONStringer()
                .object()
                .key("dataType").value("ECP_DUMP")
                .key("commandId").value(errorReport.getDetail())
                .key("error").value(errorReport.getCode())
                .key("isSetupCompleted").value(errorReport.isRecoverable())
                .key("duration").value(errorReport.getTimestamp())
                .key("request").value(errorReport.getSource())
                .key("response").value(errorReport.getCategory())
                .key("stackTrace").value(stackTraceToString(errorReport.getStackTrace()));

                // additionalData is written only when the title is not null, so otherwise the key
                // is absent.
                if(errorReport.getTitle() != null){
                    stringer.key("additionalData")
                        .value(errorReport.getTitle());
                }

            stringer.endObject();

            return new JSONObject(stringer.toString());
        } catch (JSONException exception) {
            Logger.error(CrashEventSerializer.class, "939a7aa6464435efb7318b918bdf455d5de157542658c42fb3903c2485db41c3", exception);
        }

        return null;
    }

    /**
     * data is whatever serializeEcpDump returns, which is null after a JSON failure that was
     * already logged there.
     */
    public final String serializeErrorReport(final ErrorReport errorReport) {
        try{
            final JSONStringer stringer = new JSONStringer()
                .object()
                .key("deviceId")
                .value(deviceId)
                .key("type")
                .value("EXCEPTIONS")
                .key("metadata")
                .value(metadata.build())
                .key("data")
                .value(serializeEcpDump(errorReport));

            stringer.endObject();

            return stringer.toString();
        } catch (JSONException exception) {
            Logger.error(CrashEventSerializer.class, "572de1c3fed6d55a9e16640988e48fffc63713bd8a156e850b99de91b6ce5b92", exception);
        }

        return "";
    }

    /**
     * Deferred: nothing is serialized until subscription, and the work then runs on
     * Schedulers.io().
     */
    public io.reactivex.rxjava3.core.Single errorReportAsync(final ErrorReport errorReport) {
        return io.reactivex.rxjava3.core.Single.fromCallable(() -> errorReportJson(errorReport))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    /**
     * The key "data" is opened on the stringer first, and its value is supplied only after the
     * data object below is complete.
     */
    public final String serializeErrorEvent(final NamedParams errorEvent){
        try{
            final JSONStringer stringer = new JSONStringer()
                .object()
                .key("deviceId")
                .value(deviceId)
                .key("type")
                .value("EXCEPTIONS")
                .key("metadata")
                .value(metadata.build())
                .key("data");

            final JSONObject data = new JSONObject()
                .put("dataType", "ERROR_EVENT")
                .put("errorName", errorEvent.getName());

            final List<Property> eventParams = errorEvent.getParams();
            // With no parameters nothing is added. Exactly one parameter is stored as errorDetail
            // whatever its key. With several, errorDetail and errorData stay at the top level and
            // the rest are gathered under errorProperties. For example, errorDetail=x and code=5
            // give {"errorDetail":"x","errorProperties":{"code":5}}.
            if(!eventParams.isEmpty()){
                if(eventParams.size() == 1){
                    data.put("errorDetail", eventParams.get(0).getValue());
                }else{
                    // put dynamic named parameters into new property
                    final JSONObject subData = new JSONObject();

                    for(final Property parameter : eventParams){
                        final String key = parameter.getKey();
                        if(!"errorDetail".equals(key) && !"errorData".equals(key)){
                            subData.put(parameter.getKey(), parameter.getValue());
                        }else{
                            data.put(key, parameter.getValue());
                        }
                    }

                    // errorProperties is omitted when every parameter was errorDetail or
                    // errorData.
                    if(subData.length() > 0){
                        data.put("errorProperties", subData);
                    }
                }
            }

            // Fills the pending data key and closes the envelope.
            stringer.value(data).endObject();

            return stringer.toString();

        } catch (final JSONException exception) {
            Logger.error(CrashEventSerializer.class, "6869ff12dff6601e954d4305817aa6cda35ff63ae3b9ec3d58c17a5a69f1b3af", exception);
        }

        return "";
    }

    public io.reactivex.rxjava3.core.Single errorEventAsync(final NamedParams errorEvent) {
        return io.reactivex.rxjava3.core.Single.fromCallable(() -> errorEventJson(errorEvent))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    /**
     * eventData is the LogRecord.format text built from the event name and parameters; fatal is
     * written as unhandledError.
     */
    public final String serializeException(final String eventName, final String stackTrace, final boolean fatal, final Map<String, Object> parameters){
        final String eventData = LogRecord.format(eventName, parameters);

        try{
            final JSONObject data = new JSONObject()
                .put("dataType", "EXCEPTION")
                .put("eventData", eventData)
                .put("unhandledError", fatal)
                .put("stackTrace", stackTrace);

            final JSONStringer stringer = new JSONStringer()
                .object()
                .key("deviceId")
                .value(deviceId)
                .key("type")
                .value("EXCEPTIONS")
                .key("metadata")
                .value(metadata.build())
                .key("data")
                .value(data);

            stringer.endObject();

            return stringer.toString();
        } catch (final JSONException exception) {
            Logger.error(CrashEventSerializer.class, "ba6467041bc3ff87bbc634d42a38c5961922511c648b4487791b2674e6234f2c", exception);
        }

        return "";
    }


    public io.reactivex.rxjava3.core.Single exceptionAsync(final String eventName, final String stackTrace, final boolean fatal, final Map<String, Object> parameters) {
        return io.reactivex.rxjava3.core.Single.fromCallable(() -> exceptionJson(eventName, stackTrace, fatal, parameters))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    /**
     * Returns "" for a null array. Otherwise it writes two leading newlines and then each frame's
     * toString on its own line, so frames A and B give "\n\nA\nB\n".
     */
    public final String stackTraceToString(StackTraceElement[] stackTrace) {
        final StringBuilder sb = new StringBuilder();

        if (stackTrace != null) {
            sb.append("\n\n");
            for (StackTraceElement stackTraceElement : stackTrace) {
                sb.append(stackTraceElement.toString()).append("\n");
            }
        }

        return sb.toString();
    }

    /**
     * These three methods are the callables used by the async methods; each only delegates to its
     * serialize method.
     */
    public final String errorReportJson(final ErrorReport errorReport) {
        return serializeErrorReport(errorReport);
    }

    public final String errorEventJson(final NamedParams errorEvent){
        return serializeErrorEvent(errorEvent);
    }

    public final String exceptionJson(final String eventName, final String stackTrace, final boolean fatal, final Map<String, Object> parameters){
        return serializeException(eventName, stackTrace, fatal, parameters);
    }
}

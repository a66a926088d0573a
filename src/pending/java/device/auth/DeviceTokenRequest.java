/*
 * Describes the token-polling step of a device-code grant as a Task. getBuilder posts the device
 * code as a form to the token path on the base host, and execute turns the response into a
 * PollResult. A 2xx body yields a SuccessResult holding the access_token value parsed as an
 * HttpUrl. A 400 body yields an ErrorResult whose error string is mapped to a PollingStatus, and
 * any other status throws OperationException.
 */
package device.auth;

import app.flow8.OperationException;
import app.flow8.Task;
import collections.Maps;
import enrollment.PollingStatus;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.HttpUrl;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceTokenRequest implements Task {

    public static final Companion Companion = new Companion(null);

    public final HttpUrl baseUrl;

    public String deviceCode;

    @Override
    public int getPriority() {
        return Task.super.getPriority();
    }

    public DeviceTokenRequest(final String deviceCode, final HttpUrl baseUrl) {
        this.deviceCode = deviceCode;
        this.baseUrl = baseUrl;
    }

    @Override
    public Request.Builder getBuilder() {
        // The grant_type URN marks this as a device-code token request under the OAuth device
        // authorization grant, and device_code carries the code this request was constructed with.
        FormBody formBody = new FormBody.Builder().add("client_id", "CLIENT_ID_PLACEHOLDER").add("grant_type", "urn:ietf:params:oauth:grant-type:device_code").add("device_code", this.deviceCode).build();
        // Only the scheme and host of baseUrl are copied, so any port or path on it is dropped;
        // for example a base with path segment api still posts to /token at the host root.
        return (new Request.Builder()).url((new HttpUrl.Builder()).scheme(this.baseUrl.scheme()).host(this.baseUrl.host()).addPathSegment("token").build()).post(formBody);
    }

    @Override
    public PollResult execute(final Response response) throws OperationException {
        // Success covers any 2xx code, and only a 400 body is parsed as an OAuth error carrying a
        // polling state.
        if (response.isSuccessful()) {
            return this.toSuccessResult(response.body().string());
        } else {
            if (400 == response.code()) {
                return this.toErrorResult(response.body().string());
            }

            // Every other status, such as 401 or 500, ends polling with an exception carrying that
            // code.
            throw new OperationException(response.code(), null, null, 6, null);
        }
    }

    private final String parseJsonField(String json, String field) {
        // Parses the whole body as JSON and returns the string content of one top-level primitive
        // field; a body that is not a JSON object fails in getJsonObject.
        return JsonElementKt.getJsonPrimitive((JsonElement) Maps.get(JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(json)), field)).getContent();
    }

    public final PollResult.SuccessResult toSuccessResult(final String json) {
        // The access token is parsed with HttpUrl.get, which throws IllegalArgumentException when
        // the value is not a valid http or https URL.
        return new DeviceTokenRequest.PollResult.SuccessResult(HttpUrl.Companion.get(this.parseJsonField(json, "access_token")));
    }

    public final PollResult.ErrorResult toErrorResult(final String json) {
        return new DeviceTokenRequest.PollResult.ErrorResult(this.toPollingStatus(this.parseJsonField(json, "error")));
    }

    /**
     * The match is exact and case-sensitive, so for example "Slow_Down" falls through to UNKNOWN.
     */
    public final PollingStatus toPollingStatus(final String error) {
        PollingStatus status;
        switch (error) {
            case "authorization_pending":
                status = PollingStatus.AUTHORIZATION_PENDING;
                break;
            case "access_denied":
                status = PollingStatus.ACCESS_DENIED;
                break;
            case "slow_down":
                status = PollingStatus.SLOW_DOWN_POOLING;
                break;
            case "expired_token":
                status = PollingStatus.EXPIRED_TOKEN;
                break;
            default:
                status = PollingStatus.UNKNOWN;
        }

        return status;
    }

    /**
     * Every call to execute that does not throw yields one of the two implementations below, each
     * a value type whose equality and hash use its single field.
     */
    public interface PollResult {

        final class ErrorResult implements PollResult {

            public final PollingStatus state;

            public ErrorResult(final PollingStatus state) {
                this.state = state;
            }

            public final PollingStatus getState() {
                return this.state;
            }

            @Override
            public String toString() {
                return "Error(state=" + this.state + ")";
            }

            @Override
            public int hashCode() {
                return this.state.hashCode();
            }

            @Override
            public boolean equals(final Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof DeviceTokenRequest.PollResult.ErrorResult)) {
                    return false;
                } else {
                    ErrorResult that = (ErrorResult) other;
                    return this.state == that.state;
                }
            }
        }

        final class SuccessResult implements PollResult {

            public final HttpUrl enrollmentUrl;

            public SuccessResult(final HttpUrl enrollmentUrl) {
                this.enrollmentUrl = enrollmentUrl;
            }

            public final HttpUrl getEnrollmentUrl() {
                return this.enrollmentUrl;
            }

            @Override
            public String toString() {
                return "Success(enrollmentUrl=" + this.enrollmentUrl + ")";
            }

            @Override
            public int hashCode() {
                return this.enrollmentUrl.hashCode();
            }

            @Override
            public boolean equals(final Object other) {
                if (this == other) {
                    return true;
                } else if (!(other instanceof DeviceTokenRequest.PollResult.SuccessResult)) {
                    return false;
                } else {
                    SuccessResult that = (SuccessResult) other;
                    return Intrinsics.areEqual(this.enrollmentUrl, that.enrollmentUrl);
                }
            }
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(final DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}

package app.command3;

import app.mdm.payload.PayloadBuilder;
import app.mdm.payload.ResultCodes;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;

/**
 * Reports an Acknowledged status for commandUuid. payload seeds the PayloadBuilder, and the UUID
 * is added as the CommandUUID custom property.
 */
public final class AcknowledgedMessage implements ApiRequest {
    public final String commandUuid;
    public final HttpUrl address;
    public final String payload;

    public static final Companion Companion = new Companion();

    public AcknowledgedMessage(HttpUrl address, String commandUuid, String payload) {
        super();
        this.address = address;
        this.commandUuid = commandUuid;
        this.payload = payload;
    }

    @Override
    public int getResponse() {
        // Uses the same status result code as ErrorMessage and DataMessage.
        return ResultCodes.INSTANCE.getStatusResult();
    }

    @Override
    public Request.Builder getMessage() {
        Request.Builder builder = (new Request.Builder()).url(address).put(
                new PayloadBuilder(this.payload).addCustomProperty("CommandUUID", commandUuid).setStatus("Acknowledged").build());
        return builder;
    }

    @Override
    public ApiResult parseResponse(Response response) {
        ApiResult result = ResponseFactory.instance.createResponse(response);
        return result;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}

package app.command3;

import app.mdm.payload.PayloadBuilder;
import app.mdm.payload.ResultCodes;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;

/**
 * Reports ReceivedCommand for commandUuid. The payload seeds the builder, and the UUID is added as
 * the CommandUUID custom property.
 */
public final class ReceivedCommandMessage implements ApiRequest {
    public final String commandUuid;
    public final HttpUrl address;
    public final String payload;

    public static final Companion Companion = new Companion();

    public ReceivedCommandMessage(HttpUrl address, String commandUuid, String payload) {
        super();
        this.address = address;
        this.commandUuid = commandUuid;
        this.payload = payload;
    }

    @Override
    public int getResponse() {
        // Uses its own result code rather than the shared status code.
        return ResultCodes.INSTANCE.getReceivedCommandResult();
    }

    @Override
    public Request.Builder getMessage() {
        Request.Builder builder = (new Request.Builder()).url(address).put(
                new PayloadBuilder(this.payload).addCustomProperty("CommandUUID", commandUuid).setStatus("ReceivedCommand").build());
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

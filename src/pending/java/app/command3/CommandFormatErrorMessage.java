package app.command3;

import app.mdm.payload.PayloadBuilder;
import app.mdm.payload.ResultCodes;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;

/**
 * Reports CommandFormatError. Unlike ErrorMessage, it carries no error chain and seeds the builder
 * from payload rather than a category.
 */
public final class CommandFormatErrorMessage implements ApiRequest {
    public final String commandUuid;
    public final String payload;
    public final HttpUrl address;

    public static final Companion Companion = new Companion();

    public CommandFormatErrorMessage(HttpUrl address, String commandUuid, String payload) {
        super();
        this.address = address;
        this.commandUuid = commandUuid;
        this.payload = payload;
    }

    @Override
    public int getResponse() {
        // Uses the same status result code as the Error and Acknowledged messages.
        return ResultCodes.INSTANCE.getStatusResult();
    }

    @Override
    public Request.Builder getMessage() {
        Request.Builder builder = (new Request.Builder()).url(address).put(
                new PayloadBuilder(this.payload).addCustomProperty("CommandUUID", commandUuid).setStatus("CommandFormatError").build());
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

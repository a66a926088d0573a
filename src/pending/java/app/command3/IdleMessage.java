package app.command3;

import app.mdm.payload.PayloadBuilder;
import app.mdm.payload.ResultCodes;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;

/**
 * Reports the Idle status. Unlike the other messages, it passes commandUuid straight to
 * PayloadBuilder and adds no CommandUUID property.
 */
public final class IdleMessage implements ApiRequest {
    public final String commandUuid;
    public final HttpUrl address;

    public static final Companion Companion = new Companion();

    public IdleMessage(HttpUrl address, String commandUuid) {
        super();
        this.address = address;
        this.commandUuid = commandUuid;
    }

    @Override
    public int getResponse() {
        // Uses the idle result code, not the status code the other messages share.
        return ResultCodes.INSTANCE.getIdleResult();
    }

    @Override
    public Request.Builder getMessage() {
        Request.Builder builder = (new Request.Builder())
                .url(address).put(new PayloadBuilder(commandUuid).setStatus("Idle").build());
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

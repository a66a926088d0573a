package app.command3;

import app.mdm.payload.PayloadBuilder;
import app.mdm.payload.ResultCodes;

import fw0.a0_2;
import fw0.k0_2;
import fw0.o0_2;

import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;

/**
 * Reports CommandFormatError. Unlike ErrorMessage, it carries no error chain and seeds the builder
 * from payload rather than a category.
 */
public final class CommandFormatErrorMessage implements ApiRequest {
    public final String commandUuid;
    public final String payload;
    public final a0_2 address;

    public static final Companion Companion = new Companion();

    public CommandFormatErrorMessage(a0_2 address, String commandUuid, String payload) {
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
    public k0_2.a_2 getMessage() {
        k0_2.a_2 builder = (new k0_2.a_2()).p(address).n(
                new PayloadBuilder(this.payload).addCustomProperty("CommandUUID", commandUuid).setStatus("CommandFormatError").build());
        return builder;
    }

    @Override
    public ApiResult parseResponse(o0_2 response) {
        ApiResult result = ResponseFactory.instance.createResponse(response);
        return result;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}

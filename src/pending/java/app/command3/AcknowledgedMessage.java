package app.command3;

import app.mdm.payload.PayloadBuilder;
import app.mdm.payload.ResultCodes;

import fw0.a0_2;
import fw0.k0_2;
import fw0.o0_2;

import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;

/**
 * Reports an Acknowledged status for commandUuid. payload seeds the PayloadBuilder, and the UUID
 * is added as the CommandUUID custom property.
 */
public final class AcknowledgedMessage implements ApiRequest {
    public final String commandUuid;
    public final a0_2 address;
    public final String payload;

    public static final Companion Companion = new Companion();

    public AcknowledgedMessage(a0_2 address, String commandUuid, String payload) {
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
    public k0_2.a_2 getMessage() {
        k0_2.a_2 builder = (new k0_2.a_2()).p(address).n(
                new PayloadBuilder(this.payload).addCustomProperty("CommandUUID", commandUuid).setStatus("Acknowledged").build());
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

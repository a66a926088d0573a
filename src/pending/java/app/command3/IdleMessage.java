package app.command3;

import app.mdm.payload.PayloadBuilder;
import app.mdm.payload.ResultCodes;

import fw0.a0_2;
import fw0.k0_2;
import fw0.o0_2;

import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;

/**
 * Reports the Idle status. Unlike the other messages, it passes commandUuid straight to
 * PayloadBuilder and adds no CommandUUID property.
 */
public final class IdleMessage implements ApiRequest {
    public final String commandUuid;
    public final a0_2 address;

    public static final Companion Companion = new Companion();

    public IdleMessage(a0_2 address, String commandUuid) {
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
    public k0_2.a_2 getMessage() {
        k0_2.a_2 builder = (new k0_2.a_2())
                .p(address).n(new PayloadBuilder(commandUuid).setStatus("Idle").build());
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

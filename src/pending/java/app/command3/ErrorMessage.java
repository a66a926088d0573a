package app.command3;

import app.mdm.payload.PayloadBuilder;
import app.mdm.payload.ResultCodes;

import fw0.a0_2;
import fw0.k0_2;
import fw0.o0_2;

import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;

import plist.PlistArray;
import plist.PlistDict;

/**
 * Reports an Error status. The payload starts from category, then gets the error chain dictionary
 * and the CommandUUID property.
 */
public final class ErrorMessage implements ApiRequest {
    public final String commandUuid;
    public final String category;
    public final a0_2 address;
    public final int eraErrorTextId;

    public static final Companion Companion = new Companion();

    public ErrorMessage(a0_2 address, String commandUuid, int eraErrorTextId, String category) {
        super();
        this.address = address;
        this.commandUuid = commandUuid;
        this.eraErrorTextId = eraErrorTextId;
        this.category = category;
    }

    @Override
    public int getResponse() {
        // Uses the same status result code as the Acknowledged, data and format error messages.
        return ResultCodes.INSTANCE.getStatusResult();
    }

    @Override
    public k0_2.a_2 getMessage() {
        // The builder steps run in order: dictionary, then CommandUUID, then status "Error".
        k0_2.a_2 builder = (new k0_2.a_2()).p(address).n(
                new PayloadBuilder(category).setDictionary(buildErrorChain()).addCustomProperty("CommandUUID", commandUuid).setStatus("Error").build());
        return builder;
    }

    @Override
    public ApiResult parseResponse(o0_2 response) {
        ApiResult result = ResponseFactory.instance.createResponse(response);
        return result;
    }

    // Wraps the error text id in a single-entry ErrorChain array.
    public final PlistDict buildErrorChain() {
        // For eraErrorTextId 5 the result is {ErrorChain: [{EraErrorTextId: 5}]}.
        PlistDict errorChain = new PlistDict().putValue("ErrorChain",
                new PlistArray().addItem(new PlistDict().putInteger("EraErrorTextId", this.eraErrorTextId)));
        return errorChain;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}

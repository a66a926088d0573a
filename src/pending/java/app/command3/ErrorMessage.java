package app.command3;

import app.mdm.payload.PayloadBuilder;
import app.mdm.payload.ResultCodes;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

/**
 * Reports an Error status. The payload starts from category, then gets the error chain dictionary
 * and the CommandUUID property.
 */
public final class ErrorMessage implements ApiRequest {
    public final String commandUuid;
    public final String category;
    public final HttpUrl address;
    public final int eraErrorTextId;

    public static final Companion Companion = new Companion();

    public ErrorMessage(HttpUrl address, String commandUuid, int eraErrorTextId, String category) {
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
    public Request.Builder getMessage() {
        // The builder steps run in order: dictionary, then CommandUUID, then status "Error".
        Request.Builder builder = (new Request.Builder()).url(address).put(
                new PayloadBuilder(category).setDictionary(buildErrorChain()).addCustomProperty("CommandUUID", commandUuid).setStatus("Error").build());
        return builder;
    }

    @Override
    public ApiResult parseResponse(Response response) {
        ApiResult result = ResponseFactory.instance.createResponse(response);
        return result;
    }

    // Wraps the error text id in a single-entry ErrorChain array.
    public final MdmMessageObjectDict buildErrorChain() {
        // For eraErrorTextId 5 the result is {ErrorChain: [{EraErrorTextId: 5}]}.
        MdmMessageObjectDict errorChain = new MdmMessageObjectDict().addObject("ErrorChain",
                new MdmMessageObjectArray().addObject(new MdmMessageObjectDict().addIntegerProperty("EraErrorTextId", this.eraErrorTextId)));
        return errorChain;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}

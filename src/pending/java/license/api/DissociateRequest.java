/*
 * Builds a dissociation message for one seat id and checks the reply. getBuilder passes
 * buildDissociation to messageXml and wraps the result with xmlRequestBody. buildDissociation
 * writes the seat id element, then a dissociation request element that holds one empty element
 * from writeAnonymous. execute hands the response to consumeResponse, which rejects null and runs
 * the generic response check.
 */
package license.api;

import app.flow8.OperationException;
import app.flow8.Task;
import ecp.entity.ActivationKind;
import ecp.entity.ActivationType;
import ecp.protocol.EcpBuilders;
import ecp.protocol.EcpResponses;
import okhttp3.Request;
import okhttp3.Response;
import java.io.IOException;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import xml.JsonBuilder;

/**
 * Dissociation request.
 */
public final class DissociateRequest implements Task {

    /**
     * The only input this request has. It becomes the seat id element.
     */
    public final String apiKey;

    public DissociateRequest(String apiKey) {
        // Rejected here so that a null never reaches the body builder.
        if (apiKey == null) throw new NullPointerException("apiKey");
        this.apiKey = apiKey;
    }

    /**
     * The marker is ignored and the one-argument null check still applies.
     */
    public DissociateRequest(String apiKey, DefaultConstructorMarker marker) {
        this(apiKey);
    }

    /**
     * Only the seat id tells the server what to dissociate. The request body is a single empty
     * anonymous element.
     */
    public static Unit buildDissociation(DissociateRequest dissociateRequest, JsonBuilder builder) {
        EcpBuilders.seatIdElement(builder, dissociateRequest.apiKey);
        EcpBuilders.requestElement(builder, ActivationKind.ESET_ACCOUNT, "dissociation", ActivationType.V20, child -> writeAnonymous(child));
        return Unit.INSTANCE;
    }

    public static final Unit writeAnonymous(JsonBuilder builder) {
        // Only the element name is given. The other arguments are left to the helper's defaults.
        JsonBuilder.emptyElementWithDefaults(builder, "anonymous", null, null, 6, null);
        return Unit.INSTANCE;
    }

    @Override
    public int getPriority() {
        return Task.super.getPriority();
    }

    @Override
    public Request.Builder getBuilder() {
        // The lambda captures this, so the seat id comes from this request.
        return EcpBuilders.xmlRequestBody(EcpBuilders.messageXml(builder -> buildDissociation(this, builder)));
    }

    @Override
    public Object execute(Response response) throws IOException, OperationException {
        // The result carries no data. The only other outcome is an exception from consumeResponse.
        consumeResponse(response);
        return Unit.INSTANCE;
    }

    public void consumeResponse(Response response) throws IOException, OperationException {
        if (response == null) throw new NullPointerException("response");
        // The same generic check that AdminAccountRequest uses.
        EcpResponses.checkResponse(response);
    }
}

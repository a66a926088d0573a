/*
 * Builds a managed activation request for a seat and checks the server's reply. getBuilder wraps
 * buildActivation in an XML message body. buildActivation writes the seat id and an "activation"
 * request. Its writeActivation callback emits acttype, actoption and token children, and a small
 * writer fills each one. execute only runs the activation status check on the response and then
 * returns Unit, so no parsed value comes back to the caller.
 */
package license.api;

import app.activation7.ActivationHelper;
import app.flow8.OperationException;
import app.flow8.Task;
import ecp.activation.AssociationType;
import ecp.activation.CertificateSource;
import ecp.entity.ActivationKind;
import ecp.entity.ActivationType;
import ecp.protocol.EcpBuilders;
import okhttp3.Request;
import okhttp3.Response;
import java.io.IOException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import xml.JsonBuilder;

/**
 * Activation request
 */
public final class ActivateRequest implements Task {

    /**
     * Seat id that buildActivation writes into the message; it is never null once the object is
     * constructed.
     */
    public final String apiKey;

    public final String token;

    public ActivateRequest(String apiKey, String token) {
        if (apiKey == null) throw new NullPointerException("apiKey");
        if (token == null) throw new NullPointerException("token");
        this.apiKey = apiKey;
        this.token = token;
    }

    /**
     * Delegates to the primary constructor and ignores the marker argument.
     */
    public ActivateRequest(String apiKey, String token, DefaultConstructorMarker marker) {
        this(apiKey, token);
    }

    public static Unit buildActivation(ActivateRequest activateRequest, JsonBuilder builder) {
        EcpBuilders.seatIdElement(builder, activateRequest.apiKey);
        EcpBuilders.requestElement(builder, ActivationKind.ESET_ACCOUNT, "activation", ActivationType.V20, child -> writeActivation(activateRequest, child));
        return Unit.INSTANCE;
    }

    public static final Unit writeActivation(ActivateRequest activateRequest, JsonBuilder builder) {
        // The order of these calls sets the element order in the message: acttype, then actoption,
        // then token.
        builder.element("acttype", new Pair[0], child -> writeManagedType(child));
        builder.element("actoption", new Pair[0], child -> writeRemoteAdmin(child));
        builder.element("token", new Pair[0], child -> writeToken(activateRequest, child));
        return Unit.INSTANCE;
    }

    public static final Unit writeManagedType(JsonBuilder builder) {
        builder.text(AssociationType.MANAGED.getValue());
        return Unit.INSTANCE;
    }

    public static final Unit writeRemoteAdmin(JsonBuilder builder) {
        builder.text(CertificateSource.REMOTE_ADMINISTRATOR.getValue());
        return Unit.INSTANCE;
    }

    public static final Unit writeToken(ActivateRequest activateRequest, JsonBuilder builder) {
        builder.text(activateRequest.token);
        return Unit.INSTANCE;
    }

    @Override
    public int getPriority() {
        return Task.super.getPriority();
    }

    @Override
    public Request.Builder getBuilder() {
        // The message content comes from buildActivation, called with this request so that its
        // apiKey and token are used.
        return EcpBuilders.xmlRequestBody(EcpBuilders.messageXml(builder -> buildActivation(this, builder)));
    }

    @Override
    public Object execute(Response response) throws IOException, OperationException {
        consumeResponse(response);
        return Unit.INSTANCE;
    }

    public void consumeResponse(Response response) throws IOException, OperationException {
        if (response == null) throw new NullPointerException("response");
        // The response is passed to the activation helper with its default arguments; execute
        // reports Unit only if this call returns normally.
        ActivationHelper.checkActivationStatusWithDefaults$default(response, null, 1, null);
    }
}

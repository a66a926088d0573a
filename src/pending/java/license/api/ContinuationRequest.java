/*
 * Activates a seat as standalone using a continuation token and maps the server reply to a
 * ContinuationResult. getBuilder wraps buildContinuation in an XML message. buildContinuation
 * writes the seat id and hands the activation block to ActivationHelper, passing
 * writeContinuationBlock as the callback that adds the continuation_token element. execute parses
 * the reply into success or failure. Failures go through EcpResponses.extractResult with two
 * listed codes and mapCode, while the status node decides the outcome of a success.
 */
package license.api;

import app.activation7.ActivationHelper;
import app.continuation.ContinuationResult;
import app.credentials2.CountryCode;
import app.flow8.OperationException;
import app.flow8.Task;
import app.license2.ProductCodes;
import ecp.activation.AssociationType;
import ecp.activation.CertificateSource;
import ecp.entity.ActivationType;
import ecp.protocol.EcpBuilders;
import ecp.protocol.EcpResponses;
import ecp.protocol.EcpResult;
import okhttp3.Request;
import okhttp3.Response;
import java.io.IOException;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import xml.JsonBuilder;

/**
 * Activates the seat with a continuation token.
 */
public final class ContinuationRequest implements Task {

    public final String apiKey;

    public final String continuationToken;

    public final ProductCodes options;

    public final CountryCode product;

    /**
     * All four arguments are required; a null throws NullPointerException naming the field before
     * any field is assigned.
     */
    public ContinuationRequest(String apiKey, String continuationToken, ProductCodes options, CountryCode product) {
        if (apiKey == null) throw new NullPointerException("apiKey");
        if (continuationToken == null) throw new NullPointerException("continuationToken");
        if (options == null) throw new NullPointerException("options");
        if (product == null) throw new NullPointerException("product");
        this.apiKey = apiKey;
        this.continuationToken = continuationToken;
        this.options = options;
        this.product = product;
    }

    public ContinuationRequest(String apiKey, String continuationToken, ProductCodes options, CountryCode product, DefaultConstructorMarker marker) {
        this(apiKey, continuationToken, options, product);
    }

    public static Unit buildContinuation(ContinuationRequest continuationRequest, JsonBuilder builder) {
        EcpBuilders.seatIdElement(builder, continuationRequest.apiKey);
        // The association is STANDALONE and the certificate source is CONTINUATION_TOKEN. The
        // stored ProductCodes and CountryCode fill the options and product. The false flag and
        // type V20 are passed as given, and the lambda supplies the token block.
        ActivationHelper.addActivationWithDefaults$default(builder, AssociationType.STANDALONE, CertificateSource.CONTINUATION_TOKEN, continuationRequest.options, continuationRequest.product, false, ActivationType.V20, child -> writeContinuationBlock(continuationRequest, child), 16, null);
        return Unit.INSTANCE;
    }

    public static final Unit writeContinuationBlock(ContinuationRequest continuationRequest, JsonBuilder builder) {
        builder.element("continuation_token", new Pair[0], child -> writeContinuationValue(continuationRequest, child));
        return Unit.INSTANCE;
    }

    public static final Unit writeContinuationValue(ContinuationRequest continuationRequest, JsonBuilder builder) {
        builder.text(continuationRequest.continuationToken);
        return Unit.INSTANCE;
    }

    /**
     * Ignores its argument: every code maps to the same Failure singleton.
     */
    public static ContinuationResult.Failure mapCode(long code) {
        return ContinuationResult.Failure.INSTANCE;
    }

    @Override
    public int getPriority() {
        return Task.super.getPriority();
    }

    @Override
    public Request.Builder getBuilder() {
        return EcpBuilders.xmlRequestBody(EcpBuilders.messageXml(builder -> buildContinuation(this, builder)));
    }

    @Override
    public ContinuationResult execute(Response response) throws IOException, OperationException {
        if (response == null) throw new NullPointerException("response");
        EcpResult result = EcpResponses.parseResponse(response);
        if (result instanceof EcpResult.Failure) {
            // The two codes in the array and mapCode are handed to extractResult, and its result
            // is cast to ContinuationResult. Since mapCode ignores the code, any code it receives
            // becomes Failure.
            return (ContinuationResult) EcpResponses.extractResult((EcpResult.Failure) result, new long[]{542199873L, 542199872L}, code -> mapCode(code));
        }
        if (result instanceof EcpResult.Success) {
            // The status node is required on success, and its text decides which result is
            // returned below.
            String state = EcpResponses.readText(EcpResponses.requireNode(((EcpResult.Success) result).getRoot(), "status"));
            // CUSTOMER_ACCOUNT_REQUIRED returns before checkActivationStatus runs, so that state
            // is reported as a result and never passed to the helper.
            if (Intrinsics.areEqual("CUSTOMER_ACCOUNT_REQUIRED", state)) {
                return ContinuationResult.CustomerAccountRequired.INSTANCE;
            }
            // Any other status goes to the helper, and Done is returned only if that call returns
            // normally.
            ActivationHelper.checkActivationStatus(response, state);
            return ContinuationResult.Done.INSTANCE;
        }
        // Reached only if parseResponse yields something that is neither Success nor Failure.
        throw new NoWhenBranchMatchedException();
    }
}

/*
 * Builds an admin-account activation message and checks the server's reply. getBuilder passes
 * buildAdmin to messageXml and wraps the result with xmlRequestBody. buildAdmin writes the seat id
 * element first, then an activation element whose body comes from writeCredentialsBlock, which
 * nests creds (of, uname, passwd) and license (pkey, pool_id). Every write method reads only this
 * request's final fields. execute hands the response to consumeResponse and returns Unit once the
 * check passes.
 */
package license.api;

import app.activation7.ActivationHelper;
import app.credentials2.CountryCode;
import app.credentials2.Credentials;
import app.flow8.OperationException;
import app.flow8.Task;
import app.license2.ProductCodes;
import ecp.activation.AssociationType;
import ecp.activation.CertificateSource;
import ecp.protocol.EcpBuilders;
import ecp.protocol.EcpResponses;
import okhttp3.Request;
import okhttp3.Response;
import java.io.IOException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import xml.JsonBuilder;

/**
 * Activates admin account using security admin credentials.
 */
public final class AdminAccountRequest implements Task {

    /**
     * Written as the seat id element ahead of the activation block.
     */
    public final String apiKey;

    /**
     * Username and password are read from this object when the body is built and written under
     * creds as uname and passwd.
     */
    public final Credentials credentials;

    /**
     * Written as the pkey text inside the license block.
     */
    public final String privateKey;

    /**
     * Written as the pool_id text, after pkey.
     */
    public final String poolId;

    /**
     * Handed to the activation helper unchanged, not written by any method here.
     */
    public final CountryCode product;

    /**
     * Handed to the activation helper unchanged, alongside product.
     */
    public final ProductCodes options;

    /**
     * All six values are required. Credentials, private key and pool id are all written as element
     * text into the request body.
     */
    public AdminAccountRequest(String apiKey, Credentials credentials, String privateKey, String poolId, CountryCode product, ProductCodes options) {
        // The checks run in parameter order, so with several nulls only the first one is named in
        // the exception.
        if (apiKey == null) throw new NullPointerException("apiKey");
        if (credentials == null) throw new NullPointerException("credentials");
        if (privateKey == null) throw new NullPointerException("privateKey");
        if (poolId == null) throw new NullPointerException("poolId");
        if (product == null) throw new NullPointerException("product");
        if (options == null) throw new NullPointerException("options");
        this.apiKey = apiKey;
        this.credentials = credentials;
        this.privateKey = privateKey;
        this.poolId = poolId;
        this.product = product;
        this.options = options;
    }

    /**
     * The marker is ignored. Delegating keeps the same null checks as the six-argument
     * constructor.
     */
    public AdminAccountRequest(String apiKey, Credentials credentials, String privateKey, String poolId, CountryCode product, ProductCodes options, DefaultConstructorMarker marker) {
        this(apiKey, credentials, privateKey, poolId, product, options);
    }

    public static Unit buildAdmin(AdminAccountRequest adminAccountRequest, JsonBuilder builder) {
        EcpBuilders.seatIdElement(builder, adminAccountRequest.apiKey);
        // Sent as an ADMIN association from SECURITY_ADMIN credentials, with options and product
        // passed through unchanged. The creds and license blocks go inside the activation body.
        ActivationHelper.addActivationWithDefaults$default(builder, AssociationType.ADMIN, CertificateSource.SECURITY_ADMIN, adminAccountRequest.options, adminAccountRequest.product, false, null, child -> writeCredentialsBlock(adminAccountRequest, child), 48, null);
        return Unit.INSTANCE;
    }

    /**
     * Called by the activation helper to fill the body of the activation element, so its output
     * sits inside that element.
     */
    public static final Unit writeCredentialsBlock(AdminAccountRequest adminAccountRequest, JsonBuilder builder) {
        // creds always precedes license in the output.
        builder.element("creds", new Pair[0], child -> writeAdminBlock(adminAccountRequest, child));
        builder.element("license", new Pair[0], child -> writeLicenseBlock(adminAccountRequest, child));
        return Unit.INSTANCE;
    }

    public static final Unit writeAdminBlock(AdminAccountRequest adminAccountRequest, JsonBuilder builder) {
        // Inside creds the order is fixed: the role element of, then uname, then passwd.
        builder.element("of", new Pair[0], child -> writeAdminRole(child));
        builder.element("uname", new Pair[0], child -> writeUname(adminAccountRequest, child));
        builder.element("passwd", new Pair[0], child -> writePasswd(adminAccountRequest, child));
        return Unit.INSTANCE;
    }

    /**
     * The role is fixed. GetLicensesRequest maps this same value to ACCOUNT when reading container
     * types.
     */
    public static final Unit writeAdminRole(JsonBuilder builder) {
        builder.text("SECURITY_ADMIN");
        return Unit.INSTANCE;
    }

    public static final Unit writeUname(AdminAccountRequest adminAccountRequest, JsonBuilder builder) {
        // A change to the username in credentials after construction shows up in the next body
        // built.
        builder.text(adminAccountRequest.credentials.getUsername());
        return Unit.INSTANCE;
    }

    public static final Unit writePasswd(AdminAccountRequest adminAccountRequest, JsonBuilder builder) {
        builder.text(adminAccountRequest.credentials.getPassword());
        return Unit.INSTANCE;
    }

    public static final Unit writeLicenseBlock(AdminAccountRequest adminAccountRequest, JsonBuilder builder) {
        // Inside license, pkey is always written before pool_id.
        builder.element("pkey", new Pair[0], child -> writePrivateKey(adminAccountRequest, child));
        // pool_id is written as given; nothing here checks it against known pools.
        builder.element("pool_id", new Pair[0], child -> writePoolId(adminAccountRequest, child));
        return Unit.INSTANCE;
    }

    public static final Unit writePrivateKey(AdminAccountRequest adminAccountRequest, JsonBuilder builder) {
        builder.text(adminAccountRequest.privateKey);
        return Unit.INSTANCE;
    }

    public static final Unit writePoolId(AdminAccountRequest adminAccountRequest, JsonBuilder builder) {
        builder.text(adminAccountRequest.poolId);
        return Unit.INSTANCE;
    }

    @Override
    public int getPriority() {
        return Task.super.getPriority();
    }

    @Override
    public Request.Builder getBuilder() {
        // The lambda captures this, so the message is built from this request's fields.
        return EcpBuilders.xmlRequestBody(EcpBuilders.messageXml(builder -> buildAdmin(this, builder)));
    }

    @Override
    public Object execute(Response response) throws IOException, OperationException {
        // Unit is returned only when consumeResponse returns normally. A failed check reaches the
        // caller as IOException or OperationException.
        consumeResponse(response);
        return Unit.INSTANCE;
    }

    public void consumeResponse(Response response) throws IOException, OperationException {
        // A null response is rejected before any server status is read.
        if (response == null) throw new NullPointerException("response");
        // Only the generic response check runs here, not the activation status check that
        // ActivateRequest uses.
        EcpResponses.checkResponse(response);
    }
}

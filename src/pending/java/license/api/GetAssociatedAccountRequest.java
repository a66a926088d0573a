/*
 * Asks the server whether a seat is already tied to an account and reduces the reply to one of
 * three AssociationState singletons. getBuilder wraps buildGetAssociated in an XML message. That
 * message carries the seat id and a "get-associated-account" request with account_role set to
 * LICENSE_OWNER. execute parses the reply and reads account/user/email and promote_account. It
 * then picks the state, and a non-empty email takes precedence over the promotion flag.
 */
package license.api;

import app.flow8.OperationException;
import app.flow8.Task;
import ecp.entity.ActivationKind;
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
 * Gets whether the seat id is already associated.
 */
public final class GetAssociatedAccountRequest implements Task {

    public final String apiKey;

    public GetAssociatedAccountRequest(String apiKey) {
        if (apiKey == null) throw new NullPointerException("apiKey");
        this.apiKey = apiKey;
    }

    public GetAssociatedAccountRequest(String apiKey, DefaultConstructorMarker marker) {
        this(apiKey);
    }

    public static Unit buildGetAssociated(GetAssociatedAccountRequest getAssociatedAccountRequest, JsonBuilder builder) {
        EcpBuilders.seatIdElement(builder, getAssociatedAccountRequest.apiKey);
        // No activation type is given here (null), and the callback adds only the account_role
        // element.
        EcpBuilders.requestElementWithDefaults(builder, ActivationKind.ESET_ACCOUNT, "get-associated-account", null, child -> writeAccountRole(child), 4, null);
        return Unit.INSTANCE;
    }

    private static final Unit writeAccountRole(JsonBuilder builder) {
        builder.element("account_role", new Pair[0], child -> writeLicenseOwner(child));
        return Unit.INSTANCE;
    }

    private static final Unit writeLicenseOwner(JsonBuilder builder) {
        builder.text("LICENSE_OWNER");
        return Unit.INSTANCE;
    }

    @Override
    public int getPriority() {
        return Task.super.getPriority();
    }

    @Override
    public Request.Builder getBuilder() {
        return EcpBuilders.xmlRequestBody(EcpBuilders.messageXml(builder -> buildGetAssociated(this, builder)));
    }

    @Override
    public AssociationState execute(Response response) throws IOException, OperationException {
        if (response == null) throw new NullPointerException("response");
        // parseOrThrow is used rather than parseResponse, so this method has no failure branch.
        // The lookups below walk from root to account, then user, then email.
        JsonBuilder root = EcpResponses.parseOrThrow(response);
        JsonBuilder account = EcpResponses.findNode(root, "account");
        JsonBuilder user = EcpResponses.findNode(account, "user");
        // The email is read as optional text, and only its length is tested below.
        String email = EcpResponses.readOptionalText$default(EcpResponses.findNode(user, "email"), null, 1, null);
        // Boolean.parseBoolean is true only for "true" in any letter case. Any other text,
        // including the "false" fallback passed here, gives false.
        boolean promoteAccount = Boolean.parseBoolean(EcpResponses.readTextOrDefault(EcpResponses.findNode(root, "promote_account"), "false"));
        // A non-empty email gives AlreadyHasAccount whatever promote_account says. Otherwise a
        // true flag gives PromoteAccount and anything else gives Pending. For example, an empty
        // email with promote_account "TRUE" gives PromoteAccount.
        return email.length() > 0 ? AssociationState.AlreadyHasAccount.INSTANCE : (promoteAccount ? AssociationState.PromoteAccount.INSTANCE : AssociationState.Pending.INSTANCE);
    }

    /**
     * Closed set of reply outcomes. Each implementation is a stateless singleton that compares
     * equal by type, with a fixed hash code and its simple name as toString.
     */
    public interface AssociationState {

        final class AlreadyHasAccount implements AssociationState {
            public static final AlreadyHasAccount INSTANCE = new AlreadyHasAccount();

            @Override
            public boolean equals(Object other) {
                // Any two AlreadyHasAccount objects compare equal, so a separately created
                // instance still equals INSTANCE.
                if (this == other) return true;
                if (!(other instanceof AlreadyHasAccount)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return -1281562147;
            }

            @Override
            public String toString() {
                return "AlreadyHasAccount";
            }
        }

        final class Pending implements AssociationState {
            public static final Pending INSTANCE = new Pending();

            @Override
            public boolean equals(Object other) {
                // Equality is by type alone, the same rule as the other two states.
                if (this == other) return true;
                if (!(other instanceof Pending)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return -191062711;
            }

            @Override
            public String toString() {
                return "Pending";
            }
        }

        final class PromoteAccount implements AssociationState {
            public static final PromoteAccount INSTANCE = new PromoteAccount();

            @Override
            public boolean equals(Object other) {
                // Equality is by type alone, so the fixed hashCode below stays consistent with
                // equals.
                if (this == other) return true;
                if (!(other instanceof PromoteAccount)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                return 2090785371;
            }

            @Override
            public String toString() {
                return "PromoteAccount";
            }
        }
    }
}

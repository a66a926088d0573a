/*
 * Fetches the license pools visible to an account login and turns the reply into a LicensesResult.
 * getBuilder wraps licensesOperation, which writes the identification block and a "get-licenses"
 * request. That request's account element carries the username and password from the stored
 * Credentials. execute branches on the parsed reply. A success walks every license_pool node
 * through parseLicensePool, parseContainer and parseLicense, while a failure code goes to
 * resultFor. An unknown container type or an unlisted failure code raises OperationException,
 * which is rethrown through sneakyThrow so those methods need no throws clause.
 */
package license.api;

import app.continuation.Feature;
import app.continuation.LicensePool;
import app.continuation.SubscriptionState;
import app.credentials2.Credentials;
import app.flow8.OperationException;
import app.flow8.Task;
import ecp.entity.ActivationKind;
import ecp.protocol.EcpBuilders;
import ecp.protocol.EcpResponses;
import ecp.protocol.EcpResult;
import okhttp3.Request;
import okhttp3.Response;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import time.NotificationTimestamp;
import xml.JsonBuilder;

/**
 * Request for getting licenses for account
 */
public final class GetLicensesRequest implements Task {

    /**
     * Single instance of the Companion type below, which holds no state.
     */
    public static final Companion Companion = new Companion(null);

    public final Credentials source;

    /**
     * Credentials are required, and the shown code reads them only when the body's username and
     * password are written.
     */
    public GetLicensesRequest(Credentials source) {
        if (source == null) throw new NullPointerException("source");
        this.source = source;
    }

    public static Unit licensesOperation(GetLicensesRequest getLicensesRequest, JsonBuilder builder) {
        // Identifies the client with the identification block instead of writing a seat id.
        EcpBuilders.identificationBlock(builder);
        EcpBuilders.requestElementWithDefaults(builder, ActivationKind.ESET_ACCOUNT, "get-licenses", null, child -> writeAccount(getLicensesRequest, child), 4, null);
        return Unit.INSTANCE;
    }

    /**
     * Writes the account element with username and password.
     */
    public static final Unit writeAccount(GetLicensesRequest getLicensesRequest, JsonBuilder builder) {
        // The account element wraps username and then password, in that order.
        builder.element("account", new Pair[0], child -> writeCredentials(getLicensesRequest, child));
        return Unit.INSTANCE;
    }

    public static final Unit writeCredentials(GetLicensesRequest getLicensesRequest, JsonBuilder builder) {
        builder.element("username", new Pair[0], child -> writeUsername(getLicensesRequest, child));
        builder.element("password", new Pair[0], child -> writePassword(getLicensesRequest, child));
        return Unit.INSTANCE;
    }

    public static final Unit writeUsername(GetLicensesRequest getLicensesRequest, JsonBuilder builder) {
        builder.text(getLicensesRequest.source.getUsername());
        return Unit.INSTANCE;
    }

    public static final Unit writePassword(GetLicensesRequest getLicensesRequest, JsonBuilder builder) {
        builder.text(getLicensesRequest.source.getPassword());
        return Unit.INSTANCE;
    }

    @Override
    public int getPriority() {
        return Task.super.getPriority();
    }

    @Override
    public Request.Builder getBuilder() {
        return EcpBuilders.xmlRequestBody(EcpBuilders.messageXml(builder -> licensesOperation(this, builder)));
    }

    /**
     * Parse server response to the request
     */
    @Override
    public LicensesResult execute(Response response) throws IOException, OperationException {
        if (response == null) throw new NullPointerException("response");
        EcpResult result = EcpResponses.parseResponse(response);
        // A success always becomes LicensesResult.Success built from its license_pool children;
        // with no such children the list is empty.
        if (result instanceof EcpResult.Success) {
            return parseLicensePools(((EcpResult.Success) result).getRoot());
        }
        if (result instanceof EcpResult.Failure) {
            // A failure reply is judged only by its numeric code.
            return resultFor(((EcpResult.Failure) result).getCode());
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Maps a container type name to one of three kinds. SITE and COMPANY keep their own kind,
     * while SECURITY_ADMIN, ACCOUNT and the three MSP_ names all fold into ACCOUNT; for example,
     * "MSP_CUSTOMER" gives ACCOUNT.
     */
    public final SubscriptionState.ContainerType parseContainerType(String containerType) {
        try {
            switch (containerType) {
                case "SECURITY_ADMIN":
                    return SubscriptionState.ContainerType.ACCOUNT;
                case "ACCOUNT":
                    return SubscriptionState.ContainerType.ACCOUNT;
                case "SITE":
                    return SubscriptionState.ContainerType.SITE;
                case "MSP_MANAGER":
                    return SubscriptionState.ContainerType.ACCOUNT;
                case "MSP_COMPANY":
                    return SubscriptionState.ContainerType.ACCOUNT;
                case "MSP_CUSTOMER":
                    return SubscriptionState.ContainerType.ACCOUNT;
                case "COMPANY":
                    return SubscriptionState.ContainerType.COMPANY;
                default:
                    break;
            }
            // Any other name throws OperationException with the name in its message. The catch
            // passes it to sneakyThrow, so it leaves the method unchanged without a throws clause.
            throw new OperationException(806375426L, null, "Unexpected container type: {" + containerType + "}");
        } catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    public final NotificationTimestamp parseExpiry(String date) {
        // An empty expiry string yields the empty timestamp and is not parsed.
        if (date.length() <= 0) {
            return NotificationTimestamp.Companion.empty();
        }
        // Non-empty text is passed through the parse and conversion helpers, which decide what
        // happens on malformed input.
        return yu0.a0_2.d(yu0.p_2.a_2.b(license.api.Companion, date, null, 2, null), yu0.z.b.b(), null, 2, null);
    }

    public final SubscriptionState parseContainer(JsonBuilder element) throws OperationException {
        // Both name and type are read with requireNode, and type is then mapped through
        // parseContainerType.
        String name = EcpResponses.readText(EcpResponses.requireNode(element, "name"));
        return new SubscriptionState(name, parseContainerType(EcpResponses.readText(EcpResponses.requireNode(element, "type"))));
    }

    public final Feature parseLicense(JsonBuilder element) throws OperationException {
        // owner is looked up with findNode, and its name and contact are read as optional text.
        // item, units, public_id, name, model/status and the units totals are all read with
        // requireNode.
        JsonBuilder owner = EcpResponses.findNode(element, "owner");
        JsonBuilder item = EcpResponses.requireNode(element, "item");
        JsonBuilder units = EcpResponses.requireNode(item, "units");
        // total and used go through Integer.parseInt, so non-numeric text throws
        // NumberFormatException. The arguments follow Feature's order: id, name, owner name, owner
        // contact, status, total, used and expiry.
        return new Feature(EcpResponses.readText(EcpResponses.requireNode(element, "public_id")), EcpResponses.readText(EcpResponses.requireNode(element, "name")), EcpResponses.readOptionalText$default(EcpResponses.findNode(owner, "name"), null, 1, null), EcpResponses.readOptionalText$default(EcpResponses.findNode(owner, "contact"), null, 1, null), parseStatus(EcpResponses.readText(EcpResponses.requireNode(EcpResponses.requireNode(element, "model"), "status"))), Integer.parseInt(EcpResponses.readText(EcpResponses.requireNode(units, "total"))), Integer.parseInt(EcpResponses.readText(EcpResponses.requireNode(units, "used"))), parseExpiry(EcpResponses.readOptionalText$default(EcpResponses.findNode(element, "expdate"), null, 1, null)));
    }

    public final LicensePool parseLicensePool(JsonBuilder element) throws OperationException {
        String poolId = EcpResponses.readText(EcpResponses.requireNode(element, "id"));
        // Containers come from the container children of the path node, while licenses come from
        // the pool's own license children; both keep reply order.
        JsonBuilder path = EcpResponses.findNode(element, "path");
        Iterable<JsonBuilder> containerNodes = path.children("container");
        // collectionSizeOrDefault presizes the list to the node count when the iterable is a
        // Collection, and to 10 otherwise.
        ArrayList<SubscriptionState> containers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(containerNodes, 10));
        for (JsonBuilder containerNode : containerNodes) {
            containers.add(parseContainer(containerNode));
        }
        Iterable<JsonBuilder> licenseNodes = element.children("license");
        ArrayList<Feature> licenses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(licenseNodes, 10));
        for (JsonBuilder licenseNode : licenseNodes) {
            licenses.add(parseLicense(licenseNode));
        }
        return new LicensePool(poolId, containers, licenses);
    }

    public final LicensesResult resultFor(long code) {
        try {
            // The first listed code becomes Empty, and the second becomes a Success with an empty
            // list, so callers can tell the two apart. Any other code throws OperationException
            // carrying that code.
            if (code == 542425089L) {
                return LicensesResult.Empty.INSTANCE;
            }
            if (code == 542425090L) {
                return new LicensesResult.Success(CollectionsKt.emptyList());
            }
            throw new OperationException(code, null, null, 6, null);
        } catch (Throwable exception) {
            throw sneakyThrow(exception);
        }
    }

    public final Feature.Status parseStatus(String status) {
        // Only four statuses are flagged. UNSUBSCRIBED is WARNING; EXPIRED, CANCELED and SUSPENDED
        // are ERROR; every other text, including unknown values, falls through to NORMAL.
        switch (status) {
            case "UNSUBSCRIBED":
                return Feature.Status.WARNING;
            case "EXPIRED":
                return Feature.Status.ERROR;
            case "CANCELED":
                return Feature.Status.ERROR;
            case "SUSPENDED":
                return Feature.Status.ERROR;
            default:
                break;
        }
        return Feature.Status.NORMAL;
    }

    public final LicensesResult.Success parseLicensePools(JsonBuilder root) throws OperationException {
        // Each license_pool child becomes one LicensePool in reply order, and a root with none
        // gives an empty list.
        Iterable<JsonBuilder> poolNodes = root.children("license_pool");
        ArrayList<LicensePool> pools = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(poolNodes, 10));
        for (JsonBuilder poolNode : poolNodes) {
            pools.add(parseLicensePool(poolNode));
        }
        return new LicensesResult.Success(pools);
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the throwable escapes as itself.
        // The RuntimeException return type only lets callers write throw sneakyThrow(...), and no
        // value is ever returned.
        throw (T) thrown;
    }

    /**
     * Has no members; neither constructor does anything beyond creating the object.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }

    public interface LicensesResult {

        /**
         * Stateless singleton that does not override equals, so it compares by identity.
         */
        final class Empty implements LicensesResult {
            public static final Empty INSTANCE = new Empty();
        }

        /**
         * Value holder that compares by list contents through Intrinsics.areEqual and takes its
         * hash and string from the list.
         */
        final class Success implements LicensesResult {

            public final List<LicensePool> licensePools;

            public Success(List<LicensePool> list) {
                // A null list is rejected here, so licensePools is never null and hashCode can
                // call it directly.
                if (list == null) throw new NullPointerException("licensePools");
                this.licensePools = list;
            }

            public final List<LicensePool> getLicensePools() {
                return this.licensePools;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof Success)) return false;
                Success that = (Success) other;
                if (!Intrinsics.areEqual(this.licensePools, that.licensePools)) return false;
                return true;
            }

            @Override
            public int hashCode() {
                int result = this.licensePools.hashCode();
                return result;
            }

            @Override
            public String toString() {
                return "Success(licensePools=" + this.licensePools + ")";
            }
        }
    }
}

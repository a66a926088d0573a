/*
 * Writes the association request as JSON. addAssociation wraps addAssociationParams in a request
 * body with a fixed activation kind and protocol V20. addAssociationParams then adds assoctype
 * followed by the seat, application and messaging objects. Seat and os fields come from SeatInfo,
 * application fields from ClientDetails, and messaging from a PnsRegistration. Each field is added
 * through addObject with an empty Pair array and a lambda whose put method supplies the value
 * through putValue. Optional fields imsi, subscriberid, seatid and utm go through
 * EcpBuilders.optionalText.
 */
package app.association2;

import com.quanorix.core.pushmessaging.universal.PnsRegistration;
import app.association3.ClientDetails;
import kotlin.jvm.internal.Intrinsics;
import ecp.entity.ActivationKind;
import entity.ProtocolVersion;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import info.AssociationInfo;
import info.SeatInfo;
import json.JsonBuilder;
import app.license2.DealCode;
import ecp.protocol.EcpBuilders;

/**
 * Has no fields and reads only its arguments; it builds the same block layout as the XML writer,
 * but takes its inputs split across SeatInfo, ClientDetails and AssociationInfo.
 */
public abstract class ParamsWriterV2 {
    public static final JsonBuilder addApplicationSection(final JsonBuilder jsonBuilder, final ClientDetails clientDetails) {
        // Every addObject call in this file passes an empty Pair array, so each object's content
        // comes only from its lambda.
        jsonBuilder.addObject("application", new Pair[0], node -> addApplication(clientDetails, (JsonBuilder) node));
        return jsonBuilder;
    }

    /**
     * Fills the product object from ClientDetails: code is the product code, version comes from
     * getVersion, dealcode is the deal code or 0, and milestone is fixed to GA.
     */
    public static final Unit addSkuSection(final ClientDetails clientDetails, final JsonBuilder jsonBuilder) {
        jsonBuilder.addObject("code", new Pair[0], node -> putCode(clientDetails, (JsonBuilder) node));
        jsonBuilder.addObject("version", new Pair[0], node -> putVersion(clientDetails, (JsonBuilder) node));
        jsonBuilder.addObject("dealcode", new Pair[0], node -> putDealCode(clientDetails, (JsonBuilder) node));
        jsonBuilder.addObject("milestone", new Pair[0], node -> putAnalyticsTag((JsonBuilder) node));
        return Unit.INSTANCE;
    }

    public static final Unit putCode(final ClientDetails clientDetails, final JsonBuilder jsonBuilder) {
        // String.valueOf turns the product code into text before putValue writes it.
        jsonBuilder.putValue(String.valueOf(clientDetails.getProduct().getCode()));
        return Unit.INSTANCE;
    }

    public static final Unit putVersion(final ClientDetails clientDetails, final JsonBuilder jsonBuilder) {
        jsonBuilder.putValue(clientDetails.getVersion());
        return Unit.INSTANCE;
    }

    public static final Unit putDealCode(final ClientDetails clientDetails, final JsonBuilder jsonBuilder) {
        final DealCode dealCode = clientDetails.getProduct().getDealCode();
        // A null deal code is written as "0"; a deal code whose value is 7 is written as "7".
        jsonBuilder.putValue(String.valueOf((dealCode != null) ? dealCode.getValue() : 0L));
        return Unit.INSTANCE;
    }

    public static final Unit putAnalyticsTag(final JsonBuilder jsonBuilder) {
        jsonBuilder.putValue("GA");
        return Unit.INSTANCE;
    }

    public static final Unit putPlatform(final JsonBuilder jsonBuilder) {
        // Platform here is the literal ANDROID, whereas ParamsWriter writes the product code under
        // platform.
        jsonBuilder.putValue("ANDROID");
        return Unit.INSTANCE;
    }

    public static final Unit putDeviceType(final ClientDetails clientDetails, final JsonBuilder jsonBuilder) {
        // Goes through deviceTypeName, so PHONE becomes MOBILE, and a null or unmapped type throws
        // before putValue runs.
        jsonBuilder.putValue(deviceTypeName(clientDetails.getDeviceType()));
        return Unit.INSTANCE;
    }

    public static final Unit putClientTag(final JsonBuilder jsonBuilder) {
        jsonBuilder.putValue("CLIENT");
        return Unit.INSTANCE;
    }

    public static final Unit putLocale(final ClientDetails clientDetails, final JsonBuilder jsonBuilder) {
        jsonBuilder.putValue(clientDetails.getLocale());
        return Unit.INSTANCE;
    }

    public static final JsonBuilder addMessaging(final JsonBuilder jsonBuilder, final PnsRegistration pnsRegistration) {
        // Leaves out the messaging block for NotAvailable registrations. Other types must be
        // Firebase or Amazon, or the provider lookups throw IllegalStateException.
        EcpBuilders.optionalBlock(jsonBuilder, !(pnsRegistration instanceof PnsRegistration.NotAvailable), "messaging", node -> addMessagingParams(pnsRegistration, (JsonBuilder) node));
        // Returns the same builder, so it can sit in a chain of block writers.
        return jsonBuilder;
    }

    public static final Unit putMsgId(final PnsRegistration pnsRegistration, final JsonBuilder jsonBuilder) {
        jsonBuilder.putValue(providerId(pnsRegistration));
        return Unit.INSTANCE;
    }

    public static final Unit putProvider(final PnsRegistration pnsRegistration, final JsonBuilder jsonBuilder) {
        jsonBuilder.putValue(providerTag(pnsRegistration));
        return Unit.INSTANCE;
    }

    /**
     * skipSeatId is forwarded to addSeatDetails, where true skips the seatid field entirely.
     */
    public static final JsonBuilder addSeat(final JsonBuilder jsonBuilder, final SeatInfo seatInfo, final boolean skipSeatId) {
        jsonBuilder.addObject("seat", new Pair[0], node -> addSeatDetails(seatInfo, skipSeatId, (JsonBuilder) node));
        return jsonBuilder;
    }

    public static final Unit putSeatName(final SeatInfo seatInfo, final JsonBuilder jsonBuilder) {
        jsonBuilder.putValue(seatInfo.getSeatName());
        return Unit.INSTANCE;
    }

    public static final Unit putSeatCode(final SeatInfo seatInfo, final JsonBuilder jsonBuilder) {
        jsonBuilder.putValue(seatInfo.getSeatCode());
        return Unit.INSTANCE;
    }

    public static final Unit putSeatRegion(final SeatInfo seatInfo, final JsonBuilder jsonBuilder) {
        jsonBuilder.putValue(seatInfo.getSeatRegion());
        return Unit.INSTANCE;
    }

    public static final Unit putVirtNone(final JsonBuilder jsonBuilder) {
        jsonBuilder.putValue("VT_NONE");
        return Unit.INSTANCE;
    }

    /**
     * Fills the os object added by addSeatDetails: type is the fixed ANDROID, then version,
     * versionid, lang and architecture come from seatInfo's version info, and edition is MOBILE.
     */
    public static final Unit addSkuSectionV2(final SeatInfo seatInfo, final JsonBuilder jsonBuilder) {
        jsonBuilder.addObject("type", new Pair[0], node -> putAndroidVersion((JsonBuilder) node));
        jsonBuilder.addObject("version", new Pair[0], node -> putVersionString(seatInfo, (JsonBuilder) node));
        jsonBuilder.addObject("versionid", new Pair[0], node -> putVersionId(seatInfo, (JsonBuilder) node));
        jsonBuilder.addObject("lang", new Pair[0], node -> putLang(seatInfo, (JsonBuilder) node));
        jsonBuilder.addObject("architecture", new Pair[0], node -> putArchitecture(seatInfo, (JsonBuilder) node));
        jsonBuilder.addObject("edition", new Pair[0], node -> putMobileTag((JsonBuilder) node));
        return Unit.INSTANCE;
    }

    public static final Unit putAndroidVersion(final JsonBuilder jsonBuilder) {
        jsonBuilder.putValue("ANDROID");
        return Unit.INSTANCE;
    }

    public static final Unit putVersionString(final SeatInfo seatInfo, final JsonBuilder jsonBuilder) {
        // Version, versionid and lang all read from getVersionInfo on the same SeatInfo, so one
        // SeatInfo fixes every os value.
        jsonBuilder.putValue(seatInfo.getVersionInfo().getVersion());
        return Unit.INSTANCE;
    }

    public static final Unit putVersionId(final SeatInfo seatInfo, final JsonBuilder jsonBuilder) {
        jsonBuilder.putValue(seatInfo.getVersionInfo().getVersionId());
        return Unit.INSTANCE;
    }

    public static final Unit putLang(final SeatInfo seatInfo, final JsonBuilder jsonBuilder) {
        jsonBuilder.putValue(seatInfo.getVersionInfo().getLang());
        return Unit.INSTANCE;
    }

    public static final Unit putArchitecture(final SeatInfo seatInfo, final JsonBuilder jsonBuilder) {
        // The architecture is written through its getId value.
        jsonBuilder.putValue(seatInfo.getVersionInfo().getArchitecture().getId());
        return Unit.INSTANCE;
    }

    public static final Unit putMobileTag(final JsonBuilder jsonBuilder) {
        jsonBuilder.putValue("MOBILE");
        return Unit.INSTANCE;
    }

    /**
     * Returns the Firebase or Amazon token. Any other registration type throws
     * IllegalStateException.
     */
    public static final String providerId(final PnsRegistration pnsRegistration) {
        if (pnsRegistration instanceof PnsRegistration.Firebase) {
            return ((PnsRegistration.Firebase) pnsRegistration).getToken();
        }
        if (pnsRegistration instanceof PnsRegistration.Amazon) {
            return ((PnsRegistration.Amazon) pnsRegistration).getToken();
        }
        Intrinsics.throwIllegalState("Unexpected provider " + pnsRegistration);
        // throwIllegalState always throws, so this return is never reached and exists only to
        // satisfy the String return type.
        return null;
    }

    // Builds the association request body with seat, application and messaging blocks.
    public static final JsonBuilder addAssociation(final JsonBuilder jsonBuilder, final AssociationInfo associationInfo, final SeatInfo seatInfo, final ClientDetails clientDetails, final PnsRegistration pnsRegistration, final boolean skipSeatId) {
        // The lambda captures all five inputs; the activation kind and ProtocolVersion.V20 are
        // fixed here, so callers cannot choose them through this method.
        return EcpBuilders.requestBody(jsonBuilder, ActivationKind.ESET_ACCOUNT, "association", ProtocolVersion.V20, node -> addAssociationParams(seatInfo, skipSeatId, clientDetails, pnsRegistration, associationInfo, (JsonBuilder) node));
    }

    public static final Unit putAssocType(final AssociationInfo associationInfo, final JsonBuilder jsonBuilder) {
        // assoctype takes getAssociationType unchanged as its value.
        jsonBuilder.putValue(associationInfo.getAssociationType());
        return Unit.INSTANCE;
    }

    /**
     * Firebase maps to MSG_GOOGLE and Amazon to MSG_AMAZON, checked in the same order as
     * providerId, so msgid and provider always come from the same branch.
     */
    public static final String providerTag(final PnsRegistration pnsRegistration) {
        if (pnsRegistration instanceof PnsRegistration.Firebase) {
            return "MSG_GOOGLE";
        }
        if (pnsRegistration instanceof PnsRegistration.Amazon) {
            return "MSG_AMAZON";
        }
        Intrinsics.throwIllegalState("Unexpected provider " + pnsRegistration);
        // Unreachable, because throwIllegalState throws the IllegalStateException first.
        return null;
    }

    /**
     * PHONE is sent as "MOBILE". Values outside PHONE, TABLET and TV throw NoWhenBranchMatchedException,
     * and a null deviceType throws NullPointerException at the switch.
     */
    public static final String deviceTypeName(final ClientDetails.DeviceType deviceType) {
        switch (deviceType) {
            case PHONE:
                return "MOBILE";
            case TABLET:
                return "TABLET";
            case TV:
                return "TV";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Adds to jsonBuilder in this order: assoctype, seat, application, then messaging. Seat and
     * application are always added, while messaging depends on the registration type.
     */
    public static Unit addAssociationParams(final SeatInfo seatInfo, final boolean skipSeatId, final ClientDetails clientDetails, final PnsRegistration pnsRegistration, final AssociationInfo associationInfo, final JsonBuilder jsonBuilder) {
        jsonBuilder.addObject("assoctype", new Pair[0], node -> putAssocType(associationInfo, (JsonBuilder) node));
        addSeat(jsonBuilder, seatInfo, skipSeatId);
        addApplicationSection(jsonBuilder, clientDetails);
        addMessaging(jsonBuilder, pnsRegistration);
        return Unit.INSTANCE;
    }

    /**
     * Application fields match the XML writer's keys: product, platform, devicetype, netrole and
     * lang, followed by an optional utm from getUtm.
     */
    public static Unit addApplication(final ClientDetails clientDetails, final JsonBuilder jsonBuilder) {
        jsonBuilder.addObject("product", new Pair[0], node -> addSkuSection(clientDetails, (JsonBuilder) node));
        jsonBuilder.addObject("platform", new Pair[0], node -> putPlatform((JsonBuilder) node));
        jsonBuilder.addObject("devicetype", new Pair[0], node -> putDeviceType(clientDetails, (JsonBuilder) node));
        jsonBuilder.addObject("netrole", new Pair[0], node -> putClientTag((JsonBuilder) node));
        jsonBuilder.addObject("lang", new Pair[0], node -> putLocale(clientDetails, (JsonBuilder) node));
        EcpBuilders.optionalText(jsonBuilder, "utm", clientDetails.getUtm());
        return Unit.INSTANCE;
    }

    /**
     * usrf carries getSeatName, hwf carries getSeatCode and name carries getSeatRegion, so
     * changing which getter feeds which key changes the request format.
     */
    public static Unit addSeatDetails(final SeatInfo seatInfo, final boolean skipSeatId, final JsonBuilder jsonBuilder) {
        jsonBuilder.addObject("usrf", new Pair[0], node -> putSeatName(seatInfo, (JsonBuilder) node));
        jsonBuilder.addObject("hwf", new Pair[0], node -> putSeatCode(seatInfo, (JsonBuilder) node));
        jsonBuilder.addObject("name", new Pair[0], node -> putSeatRegion(seatInfo, (JsonBuilder) node));
        jsonBuilder.addObject("virt", new Pair[0], node -> putVirtNone((JsonBuilder) node));
        // imsi and subscriberid are passed through optionalText rather than through addObject like
        // the required fields.
        EcpBuilders.optionalText(jsonBuilder, "imsi", seatInfo.getImsi());
        EcpBuilders.optionalText(jsonBuilder, "subscriberid", seatInfo.getSubscriberId());
        if (!skipSeatId) {
            final String seatId = seatInfo.getSeatId();
            // The conditional passes seatId through unchanged, so a null id reaches optionalText
            // as null.
            EcpBuilders.optionalText(jsonBuilder, "seatid", seatId == null ? null : seatId);
        }
        // The os object is added last and filled by addSkuSectionV2.
        jsonBuilder.addObject("os", new Pair[0], node -> addSkuSectionV2(seatInfo, (JsonBuilder) node));
        return Unit.INSTANCE;
    }

    public static Unit addMessagingParams(final PnsRegistration pnsRegistration, final JsonBuilder jsonBuilder) {
        // msgid gets the token from providerId, and provider gets the label from providerTag, for
        // the same registration.
        jsonBuilder.addObject("msgid", new Pair[0], node -> putMsgId(pnsRegistration, (JsonBuilder) node));
        jsonBuilder.addObject("provider", new Pair[0], node -> putProvider(pnsRegistration, (JsonBuilder) node));
        return Unit.INSTANCE;
    }
}

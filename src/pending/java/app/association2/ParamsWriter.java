/*
 * Builds the client's identity into an XML request tree. The top-level helpers
 * (addSeatAndApplication, addSeat, addApplicationSection and addMessaging) append blocks to the
 * XmlNode the caller passes in. Each child is made through element with a lambda that calls a
 * small put method, and that method sets the child's text. Seat and application data come from
 * ClientInfo, and messaging data comes from a PnsRegistration. Optional values such as usrf, imsi,
 * subscriberid, seatid and utm go through addOptionalText. Fixed tags like GA, CLIENT, VT_NONE and
 * MOBILE are written as literals.
 */
package app.association2;

import com.quanorix.core.pushmessaging.universal.PnsRegistration;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.NoWhenBranchMatchedException;
import app.identity.DeviceType;
import info.ClientInfo;
import info.UserInfo;
import app.license2.DealCode;
import ecp.message.EcpBuilderKt;
import xml.XmlNode;

/**
 * Has no fields, so every method works only on its arguments and can be called in any order
 * without setup.
 */
public abstract class ParamsWriter {
    public static final Unit putClientId(final ClientInfo clientInfo, final XmlNode xmlNode) {
        // String.valueOf turns whatever getClientId returns into the text of the code child.
        xmlNode.setContent(String.valueOf(clientInfo.getClientId()));
        return Unit.INSTANCE;
    }

    public static final Unit putAccountKey(final ClientInfo clientInfo, final XmlNode xmlNode) {
        xmlNode.setContent(clientInfo.getAccountKey());
        return Unit.INSTANCE;
    }

    public static final Unit putInstallId(final ClientInfo clientInfo, final XmlNode xmlNode) {
        final DealCode dealCode = clientInfo.getDealCode();
        // A missing deal code is still written, as "0", rather than left out; a deal code whose
        // value is 42 is written as "42".
        xmlNode.setContent(String.valueOf((dealCode != null) ? dealCode.getValue() : 0L));
        return Unit.INSTANCE;
    }

    public static final Unit putAnalyticsTag(final XmlNode xmlNode) {
        xmlNode.setContent("GA");
        return Unit.INSTANCE;
    }

    /**
     * Fills the product element: code carries the client id, version the account key, dealcode the
     * deal code or 0, and milestone the constant GA.
     */
    public static final Unit addSkuSection(final ClientInfo clientInfo, final XmlNode xmlNode) {
        xmlNode.element("code", node -> putClientId(clientInfo, (XmlNode) node));
        xmlNode.element("version", node -> putAccountKey(clientInfo, (XmlNode) node));
        xmlNode.element("dealcode", node -> putInstallId(clientInfo, (XmlNode) node));
        xmlNode.element("milestone", node -> putAnalyticsTag((XmlNode) node));
        return Unit.INSTANCE;
    }

    /**
     * Reads the same product code as putType, so platform under application and type under os get
     * identical text.
     */
    public static final Unit putProductCode(final ClientInfo clientInfo, final XmlNode xmlNode) {
        xmlNode.setContent(clientInfo.getVersionInfo().getProduct().getCode());
        return Unit.INSTANCE;
    }

    /**
     * Delegates to deviceTypeName, so a PHONE device is sent as MOBILE, and an unmapped or null
     * type throws before setContent runs.
     */
    public static final Unit putDeviceType(final ClientInfo clientInfo, final XmlNode xmlNode) {
        xmlNode.setContent(deviceTypeName(clientInfo.getDeviceType()));
        return Unit.INSTANCE;
    }

    public static final Unit putClientTag(final XmlNode xmlNode) {
        xmlNode.setContent("CLIENT");
        return Unit.INSTANCE;
    }

    public static final Unit putLocale(final ClientInfo clientInfo, final XmlNode xmlNode) {
        xmlNode.setContent(clientInfo.getLocale());
        return Unit.INSTANCE;
    }

    // Adds the seat block followed by the application block.
    public static final XmlNode addSeatAndApplication(final XmlNode xmlNode, final ClientInfo clientInfo, final String name, final boolean skipSeatId) {
        // Only the seat block uses name and skipSeatId; the application block depends on
        // clientInfo alone.
        addSeat(xmlNode, clientInfo, name, skipSeatId);
        addApplicationSection(xmlNode, clientInfo);
        return xmlNode;
    }

    /**
     * Returns the node it was given, so callers can chain further block writers on it.
     */
    public static final XmlNode addApplicationSection(final XmlNode xmlNode, final ClientInfo clientInfo) {
        xmlNode.element("application", node -> addApplication(clientInfo, (XmlNode) node));
        return xmlNode;
    }

    public static final XmlNode addMessaging(final XmlNode xmlNode, final PnsRegistration pnsRegistration) {
        // The messaging block is written only when the registration is not NotAvailable. Any other
        // registration must be Firebase or Amazon, or providerId and providerTag throw
        // IllegalStateException.
        EcpBuilderKt.addConditionalBlock(xmlNode, !(pnsRegistration instanceof PnsRegistration.NotAvailable), "messaging", node -> addMessagingParams(pnsRegistration, (XmlNode) node));
        return xmlNode;
    }

    public static final Unit putMsgId(final PnsRegistration pnsRegistration, final XmlNode xmlNode) {
        // The msgid text is the push token from providerId, so an unsupported registration type
        // throws here rather than writing empty text.
        xmlNode.setContent(providerId(pnsRegistration));
        return Unit.INSTANCE;
    }

    public static final Unit putProvider(final PnsRegistration pnsRegistration, final XmlNode xmlNode) {
        xmlNode.setContent(providerTag(pnsRegistration));
        return Unit.INSTANCE;
    }

    /**
     * The lambda captures name and skipSeatId and forwards them to addSeatDetails, where name
     * fills the name child and skipSeatId decides whether seatid is attempted.
     */
    public static final XmlNode addSeat(final XmlNode xmlNode, final ClientInfo clientInfo, final String name, final boolean skipSeatId) {
        xmlNode.element("seat", node -> addSeatDetails(clientInfo, skipSeatId, name, (XmlNode) node));
        return xmlNode;
    }

    public static final Unit putSeatRegion(final ClientInfo clientInfo, final XmlNode xmlNode) {
        // The region string from getSeatRegionInfo becomes the text of the hwf child in
        // addSeatDetails.
        xmlNode.setContent(clientInfo.getSeatRegionInfo().getRegion());
        return Unit.INSTANCE;
    }

    public static final Unit putName(final String content, final XmlNode xmlNode) {
        xmlNode.setContent(content);
        return Unit.INSTANCE;
    }

    public static final Unit putVirtNone(final XmlNode xmlNode) {
        xmlNode.setContent("VT_NONE");
        return Unit.INSTANCE;
    }

    /**
     * Fills the os element. type reuses the product code, while version, versionid, lang and
     * architecture come from getVersionInfo, and edition is always MOBILE.
     */
    public static final Unit addOsParams(final ClientInfo clientInfo, final XmlNode xmlNode) {
        xmlNode.element("type", node -> putType(clientInfo, (XmlNode) node));
        xmlNode.element("version", node -> putVersionString(clientInfo, (XmlNode) node));
        xmlNode.element("versionid", node -> putVersionId(clientInfo, (XmlNode) node));
        xmlNode.element("lang", node -> putLang(clientInfo, (XmlNode) node));
        xmlNode.element("architecture", node -> putArchitecture(clientInfo, (XmlNode) node));
        xmlNode.element("edition", node -> putMobileTag((XmlNode) node));
        return Unit.INSTANCE;
    }

    public static final Unit putType(final ClientInfo clientInfo, final XmlNode xmlNode) {
        xmlNode.setContent(clientInfo.getVersionInfo().getProduct().getCode());
        return Unit.INSTANCE;
    }

    public static final Unit putVersionString(final ClientInfo clientInfo, final XmlNode xmlNode) {
        xmlNode.setContent(clientInfo.getVersionInfo().getVersion());
        return Unit.INSTANCE;
    }

    public static final Unit putVersionId(final ClientInfo clientInfo, final XmlNode xmlNode) {
        xmlNode.setContent(clientInfo.getVersionInfo().getVersionId());
        return Unit.INSTANCE;
    }

    public static final Unit putLang(final ClientInfo clientInfo, final XmlNode xmlNode) {
        xmlNode.setContent(clientInfo.getVersionInfo().getLang());
        return Unit.INSTANCE;
    }

    public static final Unit putArchitecture(final ClientInfo clientInfo, final XmlNode xmlNode) {
        // The architecture is written through its getId value, not as the architecture object
        // itself.
        xmlNode.setContent(clientInfo.getVersionInfo().getArchitecture().getId());
        return Unit.INSTANCE;
    }

    public static final Unit putMobileTag(final XmlNode xmlNode) {
        xmlNode.setContent("MOBILE");
        return Unit.INSTANCE;
    }

    /**
     * Returns the push token for Firebase or Amazon registrations. Any other type throws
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
        // throwIllegalState always throws, so this return is never reached; it only satisfies the
        // String return type.
        return null;
    }

    /**
     * Firebase gives MSG_GOOGLE and Amazon gives MSG_AMAZON, tested in the same order as
     * providerId, so msgid and provider in one block describe the same provider.
     */
    public static final String providerTag(final PnsRegistration pnsRegistration) {
        if (pnsRegistration instanceof PnsRegistration.Firebase) {
            return "MSG_GOOGLE";
        }
        if (pnsRegistration instanceof PnsRegistration.Amazon) {
            return "MSG_AMAZON";
        }
        Intrinsics.throwIllegalState("Unexpected provider " + pnsRegistration);
        // Unreachable for the same reason as in providerId, since throwIllegalState never returns.
        return null;
    }

    /**
     * PHONE is sent as "MOBILE", not "PHONE". Values outside PHONE, TABLET and TV throw
     * NoWhenBranchMatchedException. A null deviceType throws NullPointerException at the switch.
     */
    public static final String deviceTypeName(final DeviceType deviceType) {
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
     * Writes the seat children in this order: usrf, hwf, name, virt, imsi, subscriberid, then
     * seatid only if not skipped, and finally os.
     */
    public static Unit addSeatDetails(final ClientInfo clientInfo, final boolean skipSeatId, final String content, final XmlNode xmlNode) {
        final UserInfo userInfo = clientInfo.getUserInfo();
        String userFingerprint;
        // A null UserInfo yields a null fingerprint for usrf instead of a NullPointerException
        // from calling getUserFingerprint.
        if (userInfo != null) {
            userFingerprint = userInfo.getUserFingerprint();
        }
        else {
            userFingerprint = null;
        }
        EcpBuilderKt.addOptionalText(xmlNode, "usrf", userFingerprint);
        xmlNode.element("hwf", node -> putSeatRegion(clientInfo, (XmlNode) node));
        xmlNode.element("name", node -> putName(content, (XmlNode) node));
        xmlNode.element("virt", node -> putVirtNone((XmlNode) node));
        EcpBuilderKt.addOptionalText(xmlNode, "imsi", clientInfo.getImsi());
        EcpBuilderKt.addOptionalText(xmlNode, "subscriberid", clientInfo.getSubscriberId());
        // seatId stays null when getSeatId returns null, so addOptionalText receives null for
        // seatid; when skipSeatId is true, no seatid call is made at all.
        String seatId = null;
        if (!skipSeatId) {
            final String seatId2 = clientInfo.getSeatId();
            if (seatId2 != null) {
                seatId = seatId2;
            }
            EcpBuilderKt.addOptionalText(xmlNode, "seatid", seatId);
        }
        // The os element is built last from the same clientInfo, through addOsParams.
        xmlNode.element("os", node -> addOsParams(clientInfo, (XmlNode) node));
        return Unit.INSTANCE;
    }

    /**
     * Writes the application children in order: product via addSkuSection, platform, devicetype,
     * netrole and lang, then an optional utm from getUtm.
     */
    public static Unit addApplication(final ClientInfo clientInfo, final XmlNode xmlNode) {
        xmlNode.element("product", node -> addSkuSection(clientInfo, (XmlNode) node));
        xmlNode.element("platform", node -> putProductCode(clientInfo, (XmlNode) node));
        xmlNode.element("devicetype", node -> putDeviceType(clientInfo, (XmlNode) node));
        xmlNode.element("netrole", node -> putClientTag((XmlNode) node));
        xmlNode.element("lang", node -> putLocale(clientInfo, (XmlNode) node));
        EcpBuilderKt.addOptionalText(xmlNode, "utm", clientInfo.getUtm());
        return Unit.INSTANCE;
    }

    public static Unit addMessagingParams(final PnsRegistration pnsRegistration, final XmlNode xmlNode) {
        // msgid carries the token and provider the label, both derived from the same registration
        // object.
        xmlNode.element("msgid", node -> putMsgId(pnsRegistration, (XmlNode) node));
        xmlNode.element("provider", node -> putProvider(pnsRegistration, (XmlNode) node));
        return Unit.INSTANCE;
    }
}

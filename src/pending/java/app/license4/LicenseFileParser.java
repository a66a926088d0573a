/*
 * Turns the bytes of a license file into a License record. parseLicense decodes the bytes with
 * Utf8Decoder, parses the text as XML and wraps the PRODUCT_LICENSE_FILE element in FileSections,
 * which holds that element, its LICENSE child and the ACTIVE_PRODUCT under it. Every other parse
 * method reads attributes from one of those three nodes, through requireAttribute or through
 * getAttributeValue, where a null result gets a default or stays null. Number-format and
 * missing-element failures, and one XML exception type, are rethrown as LicenseException; any
 * other exception propagates unchanged.
 */
package app.license4;

import app.bytes.Utf8Decoder;
import kotlin.text.StringsKt;
import app.license2.DealCode;
import app.license2.LicenseFileVersion;
import app.license2.LicenseOwner;
import app.license2.LicensePublicId;
import app.license2.NavigationToken;
import app.license2.ProductCode;
import app.licensing.logging.Logger2;
import app.licensing.records.EncodedCredentials;
import app.licensing.records.License;
import app.licensing.records.LicenseModelStatus;
import app.licensing.records.LicenseType;

import time.NotificationTimestamp;

import errors.LicenseException;

import support.TypefaceRequest;

import xml.XmlNode;
import xml.XmlParser;

import java.util.NoSuchElementException;
import java.util.Objects;

import datetime.InputType;
import datetime.Observable;
import datetime.TimeZone2;
import datetime.Timestamps;

import formats.DateTimeFormats;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LicenseFileParser {
    public final Logger2 client;
    public static final Companion COMPANION = new Companion(null);

    /**
     * A null logger is rejected here rather than at first use.
     */
    public LicenseFileParser(Logger2 logger) {
        Objects.requireNonNull(logger);
        this.client = logger;
    }

    /**
     * DEAL_CODE is optional: when it is absent the result is null rather than a boxed DealCode;
     * "42" becomes DealCode 42, and a non-numeric value throws NumberFormatException, which
     * parseLicense turns into a LicenseException.
     */
    public final DealCode parseDeal(FileSections sections) {
        String dealCode = sections.getLicense().getAttributeValue("DEAL_CODE");
        return dealCode != null ? DealCode.box(DealCode.constructorImpl(Long.parseLong(dealCode))) : null;
    }

    public final EncodedCredentials parseCredentials(FileSections sections) {
        return new EncodedCredentials(
                sections.getLicense().requireAttribute("USERNAME"),
                sections.getLicense().requireAttribute("PASSWORD")
        );
    }

    /**
     * The date comes from ACTIVE_PRODUCT, is parsed in ISO date-time format as an instant, then
     * converted to the system default time zone. The check is case-sensitive, so a value ending in
     * lowercase 'z' still gets 'Z' appended.
     */
    public final Observable parseExpiration(FileSections sections) {
        NotificationTimestamp.Companion format = NotificationTimestamp.Companion;
        String validUntil = sections.getActiveProduct().requireAttribute("EXPIRATION_DATE");
        // A date without a trailing 'Z' gets one appended so it parses as UTC
        return InputType.toLocal(
                Timestamps.parse(format, StringsKt.endsWith(validUntil, 'Z', false) ? validUntil : validUntil + "Z", DateTimeFormats.Iso.INSTANCE.dateTime()),
                TimeZone2.Companion.systemDefault()
        );
    }

    /**
     * Identity comes from the root element: ID as text and SEQUENCE as an int, so a non-numeric
     * SEQUENCE fails with NumberFormatException.
     */
    public final LicenseFileVersion parseIdentity(FileSections sections) {
        return new LicenseFileVersion(
                sections.getRoot().requireAttribute("ID"),
                Integer.parseInt(sections.getRoot().requireAttribute("SEQUENCE"))
        );
    }

    /**
     * Takes the first LicenseModelStatus entry whose value equals the STATUS attribute of the
     * LICENSE element's MODEL child, looking MODEL up again for each entry. Without a MODEL child
     * the comparison is against null, so only an entry with a null value could match; with no
     * match the result is UNKNOWN.
     */
    public final LicenseModelStatus findProduct(FileSections sections) {
        LicenseModelStatus status = LicenseModelStatus.getEntries().stream()
                .filter(model -> {
                    String productStatus = model.getValue();
                    XmlNode modelNode = sections.getLicense().findChild("MODEL");
                    return Intrinsics.areEqual(productStatus, modelNode != null ? modelNode.requireAttribute("STATUS") : null);
                })
                .findFirst()
                .orElse(null);

        return status != null ? status : LicenseModelStatus.UNKNOWN;
    }

    public final String parseNavigationToken(FileSections sections) {
        return NavigationToken.constructorImpl(sections.getLicense().requireAttribute("NAVIGATION_TOKEN"));
    }

    /**
     * CUSTOMER_EMAIL is optional; when it is absent the owner is null.
     */
    public final String parseCustomerEmail(FileSections sections) {
        String email = sections.getLicense().getAttributeValue("CUSTOMER_EMAIL");
        return email != null ? LicenseOwner.constructorImpl(email) : null;
    }

    /**
     * Read from ACTIVE_PRODUCT, not LICENSE, and parsed as a long.
     */
    public final long parseProductCode(FileSections sections) {
        return ProductCode.constructorImpl(Long.parseLong(sections.getActiveProduct().requireAttribute("PRODUCT_CODE")));
    }

    public final String parsePublicId(FileSections sections) {
        return LicensePublicId.constructorImpl(sections.getLicense().requireAttribute("PUBLIC_ID"));
    }

    /**
     * Linear scan over the LicenseType entries comparing each value with the LICENSE element's
     * TYPE attribute, which is re-read on every iteration. When none matches,
     * TypefaceRequest.noSuchElement is called with the usual no-match message.
     */
    public final LicenseType findCategory(FileSections sections) {
        for (LicenseType type : (Iterable<LicenseType>) LicenseType.getEntries()) {
            if (Intrinsics.areEqual(type.getValue(), sections.getLicense().requireAttribute("TYPE"))) {
                return type;
            }
        }
        TypefaceRequest.noSuchElement("Collection contains no element matching the predicate.");
        return null;
    }

    /**
     * RENEWAL_PERIOD is optional on ACTIVE_PRODUCT; when it is absent the period is 0.
     */
    public final int parseRenewalPeriod(FileSections sections) {
        String period = sections.getActiveProduct().getAttributeValue("RENEWAL_PERIOD");
        return period != null ? Integer.parseInt(period) : 0;
    }

    /**
     * Tests bit 0 only: flags 5 (binary 101) gives true, 4 gives false.
     */
    public final boolean isFlagSet(int flags) {
        return (flags & 0x1) == 1;
    }

    /**
     * Tests bit 4 (0x10) only: flags 17 gives true, 1 gives false.
     */
    public final boolean isOfflineFlag(int flags) {
        return (flags & 0x10) == 16;
    }

    /**
     * Static so it can serve as the predicate in parseVolume; a node without a TYPE attribute
     * yields null and is never a seat.
     */
    public static boolean isSeatNode(XmlNode node) {
        Objects.requireNonNull(node);
        return Intrinsics.areEqual(node.getAttributeValue("TYPE"), "SEAT");
    }

    /**
     * Looks under LICENSE/UNIT_QUANTITIES for a child accepted by isSeatNode and parses its VOLUME
     * as a long; with no seat child the volume is 1.
     */
    public final long parseVolume(FileSections sections) {
        XmlNode seatNode = sections.getLicense()
                .getChild("UNIT_QUANTITIES")
                .findChildWhere(node -> isSeatNode((XmlNode) node));

        return seatNode != null ? Long.parseLong(seatNode.requireAttribute("VOLUME")) : 1L;
    }

    /**
     * The XML parser's root has PRODUCT_LICENSE_FILE as a child, and the FileSections constructor
     * then resolves LICENSE and ACTIVE_PRODUCT, so all three lookups happen before any attribute
     * is read.
     */
    public final FileSections parseSections(XmlNode root) {
        return new FileSections(root.getChild("PRODUCT_LICENSE_FILE"));
    }

    public final License parseLicense(byte[] data) {
        Objects.requireNonNull(data);
        try {
            FileSections sections = parseSections(XmlParser.parse(Utf8Decoder.decode(data)));
            String navigationToken = parseNavigationToken(sections);
            long productCode = parseProductCode(sections);
            // FLAGS is optional and defaults to 0, which makes both derived booleans false; 17
            // sets both the offline flag and bit 0.
            String flagsValue = sections.getLicense().getAttributeValue("FLAGS");
            int flags = flagsValue != null ? Integer.parseInt(flagsValue) : 0;
            // Arguments are positional and must follow the License constructor's order; the raw
            // flags are passed as well as the two booleans derived from them, and the final
            // argument is always null.
            License license = new License(
                    parseIdentity(sections),
                    parsePublicId(sections),
                    parseExpiration(sections),
                    sections.getLicense().getAttributeValue("SUBSCRIBED_TIER_DISPLAY_NAME"),
                    sections.getActiveProduct().requireAttribute("PRODUCT_NAME"),
                    productCode,
                    parseDeal(sections),
                    parseCredentials(sections),
                    parseCustomerEmail(sections),
                    navigationToken,
                    parseVolume(sections),
                    findCategory(sections),
                    findProduct(sections),
                    sections.getLicense().getAttributeValue("APP_STORE_TRANSACTION"),
                    isOfflineFlag(flags),
                    parseRenewalPeriod(sections),
                    isFlagSet(flags),
                    flags,
                    null
            );
            return license;
        } catch (IllegalArgumentException | NoSuchElementException ex) {
            throw sneakyThrow(new LicenseException("Unexpected license file format", ex));
        } catch (Exception ex) {
            // Only this XML parser exception type is wrapped as an invalid-XML LicenseException;
            // any other exception is rethrown as it is.
            if (ex instanceof nl.adaptivity.xmlutil.i_2) {
                throw sneakyThrow(new LicenseException("License file is not a valid XML", ex));
            }
            throw ex;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown unchanged. The
        // RuntimeException return type exists only so callers can write "throw sneakyThrow(...)";
        // nothing is ever returned.
        throw (T) thrown;
    }

    /**
     * Bundles the three nodes every parse method reads from. Equality, hash code and toString use
     * root alone, because the other two nodes are derived from it in the constructor.
     */
    public static final class FileSections {
        public final XmlNode root;
        public final XmlNode license;
        public final XmlNode activeProduct;

        public FileSections(XmlNode root) {
            Objects.requireNonNull(root);
            this.root = root;
            this.license = root.getChild("LICENSE");
            this.activeProduct = license.getChild("ACTIVE_PRODUCT");
        }

        public final XmlNode getActiveProduct() {
            return activeProduct;
        }

        public final XmlNode getLicense() {
            return license;
        }

        public final XmlNode getRoot() {
            return root;
        }

        @Override
        public String toString() {
            return "FileSections(root=" + root + ")";
        }

        @Override
        public int hashCode() {
            return root.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof FileSections)) return false;
            FileSections o = (FileSections) other;
            return Intrinsics.areEqual(root, o.root);
        }
    }

    /**
     * Holds no state; the constructor taking a marker just delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}

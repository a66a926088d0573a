/*
 * Turns an ECP license XML document into an ECPLicenseInfo value. parseLicense parses the stream
 * into a property tree and hands it to buildLicenseInfoFromFile, which walks the
 * product_license_file, license, active_product and model nodes and passes each attribute through
 * a small parse helper into the builder. The helpers map unrecognized or missing text to fixed
 * defaults rather than failing, and the finished object keeps the source tree as well.
 */
package com.quanorix.activationcore.newlicensing;

import com.quanorix.activationcore.newlicensing.debug.LicenseInfoDebugMonitor;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.commontools.common.property.EcpProperty;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.commontools.common.property.PropertyXmlParser;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.ems2.nativeapi.common.NativeInit;
import com.quanorix.ems2.nativeapi.common.SecurityModule;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.Ints;
import com.quanorix.utilities.StringUtils;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ECPLicenseFileParser {

    /**
     * Reads and parses license from provided
     * stream.
     * <p>
     * Stream is managed by caller of this method.
     * Stream is not closed in this method.
     *
     * @param stream ECP license InputStream
     * @return license or EMPTY object on error
     */
    public static ECPLicenseInfo parseLicense(InputStream stream) {
        // Stays EMPTY when the XML cannot be parsed, so a parse failure gives callers the EMPTY
        // object rather than null.
        ECPLicenseInfo result = ECPLicenseInfo.EMPTY;
        EcpProperty licenseEcp = PropertyXmlParser.parse(stream);

        if (licenseEcp != null) {
            result = buildLicenseInfoFromFile(licenseEcp);
            // The full parsed XML is sent to the debug monitor only after the license object has
            // been built.
            DebugEventsHelper.logDebugEvent(LicenseInfoDebugMonitor.class, "reload ", licenseEcp.toXml());
        } else {
            Logger.error(ECPLicenseFileParser.class, new Exception("parseLicense() can't parse license file"));
        }

        return result;
    }

    /**
     * Creates customer specific ECPLicenseInfo
     * document from ECP property hierarchy.
     *
     * @param pEcp parsed ECP license document
     * @return ECPLicenseInfo instance
     */
    public static ECPLicenseInfo buildLicenseInfoFromFile(IEcpProperty pEcp) {
        IEcpProperty productLicenseFile = pEcp.getProperty("product_license_file");
        // The nodes read here and below are used without null checks, so the document is expected
        // to contain each of them.
        IEcpProperty licenseFile = productLicenseFile.getProperty("license");

        ECPLicenseInfo.Builder licenseInfoBuilder = new ECPLicenseInfo.Builder();

        licenseInfoBuilder.setLicenseId(productLicenseFile.getAttribute("id").getValue());
        // The sequence falls back to 0 through the default passed to Ints.fromString.
        licenseInfoBuilder.setSequence(Ints.fromString(productLicenseFile.getAttribute("sequence").getValue(), 0));
        licenseInfoBuilder.setPublicId(licenseFile.getAttribute("public_id").getValue());
        // The type text is upper-cased before lookup, and a type that PurchaseType.parse does not
        // map becomes FULL_PAID.
        licenseInfoBuilder.setPurchaseType(parsePurchaseType(StringUtils.toUpperCase(licenseFile.getAttribute("type").getValue())));
        licenseInfoBuilder.setNavigationToken(licenseFile.getAttribute("navigation_token").getValue());
        licenseInfoBuilder.setFlags(parseFlags(licenseFile.getAttribute("flags").getValue()));
        licenseInfoBuilder.setCustomerEmail(licenseFile.getAttribute("customer_email").getValue());

        // get login credentials
        String login = licenseFile.getAttribute("username").getValue();
        String password = licenseFile.getAttribute("password").getValue();

        // Files marked version 2.0 hold encrypted credentials, which are decrypted here when the
        // native layer is initialized; otherwise the UNVERIFIED placeholder credentials are used.
        // Any other version keeps the raw attribute values.
        try {
            String version = productLicenseFile.getAttribute("version").getValue();
            if ("2.0".equals(version)) {
                if (NativeInit.isInitialized()) {
                    login = SecurityModule.iceDecryptAndDecode(login.getBytes());
                    password = SecurityModule.iceDecryptAndDecode(password.getBytes());
                } else {
                    login = ECPLicenseInfo.UNVERIFIED.getLogin();
                    password = ECPLicenseInfo.UNVERIFIED.getPassword();
                }
            }
        } catch (Exception e) {
            // A failure is only logged, and the credentials keep whatever values they held when
            // the exception was thrown.
            Logger.error(ECPLicenseFileParser.class, "buildLicenseInfo() ", e);
        }

        licenseInfoBuilder.setUserName(login);
        licenseInfoBuilder.setPassword(password);

        //parse original product id from navigation_token
        licenseInfoBuilder.setOriginalProductCode(parseOriginalProductCode(licenseFile.getAttribute("navigation_token").getValue()));

        // get active product info
        IEcpProperty product = licenseFile.getProperty("active_product");

        licenseInfoBuilder.setProductName(product.getAttribute("product_name").getValue());
        // Numeric fields use 0 as the Ints.fromString fallback, and the renewal period below is
        // narrowed from long to int.
        licenseInfoBuilder.setProductCode(Ints.fromString(product.getAttribute("product_code").getValue(), 0L));
        licenseInfoBuilder.setDealCode(Ints.fromString(licenseFile.getAttribute("deal_code").getValue(), 0L));
        licenseInfoBuilder.setSubscriptionPeriod((int)Ints.fromString(product.getAttribute("renewal_period").getValue(), 0L));
        licenseInfoBuilder.setExpirationDate(parseExpirationDate(product.getAttribute("expiration_date").getValue()));
        // The status text is upper-cased first, and anything LicenseStatus.parse does not map
        // becomes UNKNOWN.
        licenseInfoBuilder.setStatus(parseStatus(StringUtils.toUpperCase(product.getAttribute("license_status").getValue())));

        //parse model info
        IEcpProperty model = licenseFile.getProperty("model");
        licenseInfoBuilder.setModelType(model.getAttribute("type").getValue());
        licenseInfoBuilder.setModelStatus(model.getAttribute("status").getValue());

        // The whole property tree is kept alongside the extracted fields.
        licenseInfoBuilder.setLicenseFile(pEcp);

        return licenseInfoBuilder.build();
    }

    /**
     * Returns FULL_PAID whenever PurchaseType.parse yields null.
     */
    public static ECPLicenseInfo.PurchaseType parsePurchaseType(String pValue) {
        ECPLicenseInfo.PurchaseType purchaseType = ECPLicenseInfo.PurchaseType.parse(pValue);
        return purchaseType != null ? purchaseType : ECPLicenseInfo.PurchaseType.FULL_PAID;
    }

    /**
     * Returns UNKNOWN whenever LicenseStatus.parse yields null.
     */
    public static ECPLicenseInfo.LicenseStatus parseStatus(String pStatus) {
        ECPLicenseInfo.LicenseStatus status = ECPLicenseInfo.LicenseStatus.parse(pStatus);
        return status != null ? status : ECPLicenseInfo.LicenseStatus.UNKNOWN;
    }

    /**
     * A result of 0 from DateTimeHelper.parseXmlDateTime counts as no date, so the fixed fallback
     * constant is returned in its place.
     */
    public static long parseExpirationDate(String pStringValue) {
        final long dateValue = DateTimeHelper.parseXmlDateTime(pStringValue);

        return dateValue != 0L ? dateValue : 253402300799000L;
    }

    /**
     * Parses the value as a decimal int only when StringUtils.isNumber accepts it, otherwise 0;
     * for example "5" gives 5 and "abc" gives 0.
     */
    public static int parseFlags(String pBinaryString) {
        return StringUtils.isNumber(pBinaryString) ? Integer.parseInt(pBinaryString) : 0;
    }

    /**
     * Searches the lower-cased token for "licprodcode=" followed by digits; for example
     * "x=1&LicProdCode=205" becomes "x=1&licprodcode=205" and yields 205. Null or empty tokens,
     * tokens without a match, and any exception (which is logged) all give 0.
     */
    public static long parseOriginalProductCode(String pToken) {
        try {
            if (!StringUtils.isNullOrEmpty(pToken)) {
                Pattern pattern_replace = Pattern.compile("licprodcode=(\\d*)");
                Matcher match = pattern_replace.matcher(pToken.toLowerCase());
                if (match.find()) {
                    return Ints.fromString(match.group(1), 0L);
                }
            }
        } catch (Exception err) {
            Logger.error(ECPLicenseFileParser.class, new Exception("parseOriginalProductCode() " + pToken));
        }
        return 0;
    }
}

/*
 * Builds the XML text of a mock product license for the debug screens. The constructor sets
 * defaults, and each setter overwrites one field and returns the same instance so calls can be
 * chained. build() then fills those values into a fixed XML template. Each build() call picks a
 * fresh random license ID and works out the license status at that moment, so two builds from the
 * same builder never give identical text.
 */
package com.quanorix.commongui.gui.debug;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.utilities.StringUtils;

import java.util.UUID;

public class DebugLicenseBuilder {
    public String m_licenseType;
    public int m_licenseFlags;
    public int m_subscriptionPeriod;
    /**
     * Holds only the date part in yyyy-MM-dd form, because build() appends "T23:59:59.997" to it
     * both in the XML and for the status check.
     */
    public String m_expirationPeriod;
    public long m_productCode;

    public DebugLicenseBuilder() {
        m_licenseType = "FULL_PAID";
        m_licenseFlags = 0;
        m_subscriptionPeriod = 1;
        m_expirationPeriod = "2016-08-09";
        // The default product code comes from the shared product config for the PREMIUM license
        // type.
        m_productCode = CommonProductConfig.getInstance().productCode(LicenseType.PREMIUM);
    }

    //Generates a random UUID used as the license file ID
    public static String generateLicenseId() {
        return UUID.randomUUID().toString();
    }

    /**
     * The arguments fill the template's seven placeholders in order: ID, TYPE, FLAGS, expiration
     * date, LICENSE_STATUS, RENEWAL_PERIOD and PRODUCT_CODE. Adding or moving a placeholder needs
     * the same change in the argument list, and every other attribute is fixed text.
     */
    public String build() {
        // The status is chosen when the string is built. The expiration day is taken to end at
        // 23:59:59.997, and if DateTimeHelper.isBefore returns true for that instant the file says
        // EXPIRED, otherwise ACTIVE. So changing only the expiration date can turn a FULL_PAID
        // license from ACTIVE to EXPIRED.
        return StringUtils.format(false,
                "<?xml version=\"1.0\" encoding=\"utf-16\"?>" +
                        "<ESET schemaLocation=\"https://schema.example/schema/LicenseFileV2.xsd\">" +
                        "<PRODUCT_LICENSE_FILE VERSION=\"2.0\" ID=\"%s\" ISSUE_DATE=\"2017-07-24T10:58:00.4435846Z\" SEQUENCE=\"0\" MANAGING_APPLICATION_TOKEN=\"\">" +
                        "<LICENSE PUBLIC_ID=\"3AB-PU3-62B\" USERNAME=\"USERNAME_PLACEHOLDER\" PASSWORD=\"PASSWORD_PLACEHOLDER\" " +
                        "TYPE=\"%s\" FLAGS=\"%d\" DISPLAY_NAME=\"ESET Mobile Security For Free, Expiration date : 7/19/2037, 1 seat\" " +
                        "ACTIVATION_DATE=\"2017-07-24T12:57:56.797\" CUSTOMER_ID=\"aad7d7e6-a382-4b11-ad8b-096115e7146f\" CUSTOMER_NAME=\"Trial User\" " +
                        "CUSTOMER_EMAIL=\"trial.user@mail.example\" NAVIGATION_TOKEN=\"publicId=3AB-PU3-62B&amp;partnerId=7&amp;licProdCode=715&amp;licenseKeySuffix=3XFP&amp;dealCode=15\" " +
                        "LICENSE_KEY_SUFFIX=\"3XFP\" DEAL_CODE=\"0\">" +
                        "<UNIT_QUANTITIES><UNIT_QUANTITY TYPE=\"SEAT\" VOLUME=\"1\" /></UNIT_QUANTITIES>" +
                        "<ACTIVE_PRODUCT EXPIRATION_DATE=\"%sT23:59:59.997\" EXTENDED_PERIOD=\"0\" LICENSE_STATUS=\"%s\" RENEWAL_PERIOD=\"%d\" PRODUCT_CODE=\"%d\" PRODUCT_NAME=\"ESET Mobile Security Mock\">" +
                        "<FEATURES><FUNCTIONALITIES /></FEATURES>" +
                        "</ACTIVE_PRODUCT><FREE_PRODUCT EXPIRATION_DATE=\"2037-07-19T12:00:00Z\" PRODUCT_CODE=\"\" PRODUCT_NAME=\"\">" +
                        "<FEATURES><FUNCTIONALITIES><FUNCTIONALITY CODE=\"\" NAME=\"\" /></FUNCTIONALITIES></FEATURES>" +
                        "</FREE_PRODUCT>" +
                        "<REFERRAL CODE=\"JAEX-9VTW\" UNITS_USED=\"0\" />" +
                        "</LICENSE>" +
                        "</PRODUCT_LICENSE_FILE>" +
                        "</ESET>",
                generateLicenseId(),
                m_licenseType,
                m_licenseFlags,
                m_expirationPeriod,
                DateTimeHelper.isBefore(DateTimeHelper.parseXmlDateTime(m_expirationPeriod + "T23:59:59.997"))
                        ? ECPLicenseInfo.LicenseStatus.EXPIRED
                        : ECPLicenseInfo.LicenseStatus.ACTIVE,
                m_subscriptionPeriod,
                m_productCode
        );
    }

    public DebugLicenseBuilder setExpirationPeriod(String expirationPeriod) {
        m_expirationPeriod = expirationPeriod;
        return this;
    }

    /**
     * Written as the decimal FLAGS attribute; the default is 0.
     */
    public DebugLicenseBuilder setLicenseFlags(int licenseFlags) {
        m_licenseFlags = licenseFlags;
        return this;
    }

    /**
     * Goes into TYPE as given; the default is FULL_PAID.
     */
    public DebugLicenseBuilder setLicenseType(String licenseType) {
        m_licenseType = licenseType;
        return this;
    }

    /**
     * Takes an int that is widened to the long field, so a code beyond int range can only come
     * from the constructor default.
     */
    public DebugLicenseBuilder setProductCode(int productCode) {
        m_productCode = productCode;
        return this;
    }

    /**
     * Written into RENEWAL_PERIOD; the default is 1.
     */
    public DebugLicenseBuilder setSubscriptionPeriod(int subscriptionPeriod) {
        m_subscriptionPeriod = subscriptionPeriod;
        return this;
    }
}

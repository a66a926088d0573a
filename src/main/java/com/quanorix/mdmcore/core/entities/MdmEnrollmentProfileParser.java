package com.quanorix.mdmcore.core.entities;

import com.quanorix.commontools.common.Parameters;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.modules.MDMPayload;
import com.quanorix.mdmcore.core.modules.MDMPayloadContainer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Builds an MdmEnrollmentProfile from configuration payloads. Each load step fills the given
 * profile and reports success or logs the failure.
 */
public class MdmEnrollmentProfileParser {
    /**
     * Builds an enrollment profile object out of payload items
     *
     * @param mdmPayloads device MDM service enrollment settings
     * @param caPayloads  downloaded additional server certificates
     * @return profile object or static link to EMPTY object if the enrollment data could not be processed
     */
    public static MdmEnrollmentProfile buildFromPayload(MDMPayloadContainer mdmPayloads, MDMPayloadContainer caPayloads) {
        // EMPTY is returned by reference in three cases: mdmPayloads is EMPTY, there is no
        // com.apple.mdm payload, or the identity certificate is rejected.
        MdmEnrollmentProfile profile = MdmEnrollmentProfile.EMPTY;

        if (MDMPayloadContainer.EMPTY == mdmPayloads) {
            return profile;
        }

        MdmEnrollmentProfile parsedProfile = new MdmEnrollmentProfile();

        if (loadServerConfig(parsedProfile, mdmPayloads)) {
            // The UUID is known only after loadServerConfig has run, so these steps must stay in
            // this order.
            MDMPayload identityPayload = mdmPayloads.getByIdentifier(parsedProfile.getIdentityCertificateUUID());
            if (loadClientIdentityCertificate(parsedProfile, identityPayload)) {
                // Server certificate failures are only logged and do not stop the profile from
                // being returned. Certificates from mdmPayloads come first, then those from
                // caPayloads.
                loadServerCertificates(parsedProfile, mdmPayloads);
                loadServerCertificates(parsedProfile, caPayloads);
                profile = parsedProfile;
            }
        }

        return profile;
    }

    /**
     * Builds an enrollment profile object out of payload items
     * without additinal certificates store
     *
     * @param mdmPayloads device MDM service enrollment settings
     * @return profile object or static link to EMPTY object if the enrollment data could not be processed
     */
    public static MdmEnrollmentProfile buildFromPayload(MDMPayloadContainer mdmPayloads) {
        return buildFromPayload(mdmPayloads, MDMPayloadContainer.EMPTY);
    }

    /**
     * Loads client expanded PKCS12 payload profile
     *
     * @param profile   to be filled with parsed payload data
     * @param authCerts payload containing store and password
     * @return true on success
     */
    public static boolean loadClientCertificatePkcs(MdmEnrollmentProfile profile, MDMPayload authCerts) {
        // Any Throwable, including a missing Password entry or a wrong password, yields false and
        // leaves the profile's key store unchanged.
        boolean result = false;
        try {
            MdmMessageObjectDict dictionary = authCerts.getMessageObjectDict();

            KeyStore keystore = KeyStore.getInstance("PKCS12");
            byte[] certData = dictionary.getData("PayloadContent");
            InputStream in = new ByteArrayInputStream(certData);
            keystore.load(in, dictionary.getString("Password").toCharArray());

            profile.setClientKeyStore(keystore);
            result = true;
        } catch (Throwable e) {
            Logger.error(MdmEnrollmentProfileParser.class, "loadClientIdentityCertificate() ex:", e);
        }

        return result;
    }

    /**
     * Loads client identity certificate (security store) used for connecting to MDM
     *
     * @param profile      to be filled with parsed payload data
     * @param authPayloads payload to be parsed.
     * @return true on success
     */
    public static boolean loadClientIdentityCertificate(MdmEnrollmentProfile profile, MDMPayload authPayloads) {
        // Identity test against the EMPTY instance; an equal but separate empty payload is not
        // caught here.
        if (MDMPayload.EMPTY == authPayloads) {
            Logger.error(MdmEnrollmentProfileParser.class, "loadClientIdentityCertificate() client cert config not found");
            return false;
        }

        // PKCS12 expanded store
        if ("com.apple.security.pkcs12".equals(authPayloads.getPayloadType())) {
            return loadClientCertificatePkcs(profile, authPayloads);
        }

        // SCEP is accepted without loading a certificate
        if ("com.apple.security.scep".equals(authPayloads.getPayloadType())) {
            // SCEP passes without setting a key store, so the profile reports no client
            // certificate.
            return true;
        }

        // Any other payload type rejects the enrollment.
        return false;
    }

    /**
     * Loads company and license info strings
     *
     * @param profile   to be filled with parsed payload data
     * @param mdmConfig payload contain information block to be stored
     */
    public static void loadCompanyInfo(MdmEnrollmentProfile profile, MDMPayloadContainer mdmConfig) {
        MdmMessageObjectDict dictionary = mdmConfig.getMessageObjectDict();

        // AndroidInfo is read from the container's dictionary, not from the com.apple.mdm payload.
        // If it is absent, company and license info keep their "" defaults.
        dictionary = dictionary.getDictionary("AndroidInfo");
        if (null != dictionary) {
            profile.setCompanyInfo(Parameters.sanitizeString(dictionary.getString("CompanyName")));
            profile.setLicenseInfo(Parameters.sanitizeString(dictionary.getString("LicenseInfo")));
        }
    }

    /**
     * Appends server trusted CA store with filtered server cert payloads
     *
     * @param profile     to be filled with parsed payload data
     * @param serverCerts payload containing root cert
     */
    public static void loadServerCertificates(MdmEnrollmentProfile profile, MDMPayloadContainer serverCerts) {
        if (MDMPayloadContainer.EMPTY == serverCerts) {
            return;
        }

        try {
            CertificateFactory certificatesFactory = CertificateFactory.getInstance("X.509");

            for (MDMPayload payload : serverCerts.getPayloads()) {
                // Only root certificate payloads are used; other types in the container are
                // skipped.
                if (!"com.apple.security.root".equals(payload.getPayloadType())) {
                    continue;
                }
                MdmMessageObjectDict message = payload.getMessageObjectDict();

                InputStream inStream = new ByteArrayInputStream(message.getData("PayloadContent"));
                // A CertificateException ends the whole loop. Certificates added before it stay in
                // the profile.
                X509Certificate certificate = (X509Certificate) certificatesFactory.generateCertificate(inStream);

                profile.addServerCertificate(certificate);
            }

        } catch (CertificateException e) {
            Logger.error(MdmEnrollmentProfileParser.class, "loadServerCertificates() unable to load cert store", e);
        }
    }

    /**
     * Loads MDM server configuration data
     *
     * @param profile    to be filled with parsed payload data
     * @param mdmPayload payload to be parsed
     * @return true on success
     */
    public static boolean loadServerConfig(MdmEnrollmentProfile profile, MDMPayloadContainer mdmPayload) {
        boolean result = false;

        MDMPayload mdmConfig = mdmPayload.getByType("com.apple.mdm");
        if (MDMPayload.EMPTY == mdmConfig) {
            Logger.error(MdmEnrollmentProfileParser.class, "loadServerConfig() server config not found");
            return result;
        }

        MdmMessageObjectDict dictionary = mdmConfig.getMessageObjectDict();

        // Success only requires the payload to exist. ServerURL, CheckInURL and the identity UUID
        // may still be null.
        result = true;
        profile.setServerUrl(dictionary.getString("ServerURL"));
        profile.setCheckinUrl(dictionary.getString("CheckInURL"));
        profile.setIdentityCertificateUUID(dictionary.getString("IdentityCertificateUUID"));
        loadCompanyInfo(profile, mdmPayload);

        return result;
    }
}

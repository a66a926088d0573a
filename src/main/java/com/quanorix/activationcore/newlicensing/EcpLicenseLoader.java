package com.quanorix.activationcore.newlicensing;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.ems2.nativeapi.common.SecurityModule;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.IOUtils;
import com.quanorix.utilities.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class EcpLicenseLoader {

    /**
     * Reads license file from file system
     * and parses it to license object.
     *
     * @param pPath license file path
     * @return license info, or dummy object on error
     */
    public static ECPLicenseInfo loadLicense(final String pPath) {
        ECPLicenseInfo result = ECPLicenseInfo.EMPTY;
        final File file = new File(pPath);

        if (file.exists()) {
            InputStream inputStream = null;

            try {
                // Prepare for reading data
                final ByteArrayOutputStream targetData = new ByteArrayOutputStream();
                final byte[] sourceData = IOUtils.readFileData(file);
                final boolean isSignatureVerificationSucceeded = SecurityModule.validateDataSignature(sourceData, 2, targetData);

                if (isSignatureVerificationSucceeded) {
                    final String decodedLicenseData = SecurityModule.fixUTF16LEIssue(targetData.toByteArray());
                    inputStream = new ByteArrayInputStream(decodedLicenseData.getBytes());
                } else {
                    inputStream = loadLicenseWithoutSignatureVerification(sourceData);
                    SettingsHelper.set(SettingKey.LICENSE_MIGRATED, false);
                }

                result = ECPLicenseFileParser.parseLicense(inputStream);

                result.setIsSigned(isSignatureVerificationSucceeded);
            } catch (final Exception e) {
                Logger.error(EcpLicenseLoader.class, new Exception("loadLicense() cannot load license file"));
            } finally {
                IOUtils.close(inputStream);
            }
        }

        final ECPLicenseInfo licenseWithOverriddenCredentials = overrideCredentialsIfAvailable(result);
        if (licenseWithOverriddenCredentials != null) {
            result = licenseWithOverriddenCredentials;
        }

        return result;
    }

    public static InputStream loadLicenseWithoutSignatureVerification(final byte[] pLicenseData) {
        //fixing utf16le to avoid exceptions while parsing license
        final String decodedLicenseData = SecurityModule.fixUTF16LEIssue(pLicenseData);

        //in case of utf16 behaviour you will get random chunk of bytes at the beginning or at the end of your byte array, this line will fix it
        final String licenseContent = EcpLicenseLoader.getLicenseContent(decodedLicenseData);

        return new ByteArrayInputStream(licenseContent.getBytes());
    }

    public static String getLicenseContent(final String pLicenseData) {
        return !StringUtils.isNullOrEmpty(pLicenseData) ?
                pLicenseData.substring(pLicenseData.indexOf("<?xml"), pLicenseData.lastIndexOf("</ESET>") + "</ESET>".length())
                : "";
    }

    /**
     * If settings contain overridden
     * credentials, they will be used instead of the ones in license file.
     *
     * @param pLicenseInfo license info
     * @return ECPLicenseInfo with overridden credentials if settings contain credentials, otherwise null
     */
    public static ECPLicenseInfo overrideCredentialsIfAvailable(final ECPLicenseInfo pLicenseInfo) {
        final ECPLicenseInfo.Builder licenseBuilder = new ECPLicenseInfo.Builder(pLicenseInfo);

        final String username = SettingsHelper.get(SettingKey.LICENSE_USERNAME);
        final String password = SettingsHelper.get(SettingKey.LICENSE_PASSWORD);

        boolean hasCredentials = false;

        if (!StringUtils.isNullOrEmpty(username)) {
            hasCredentials = true;
            licenseBuilder.setUserName(username);
        }

        if (!StringUtils.isNullOrEmpty(password)) {
            hasCredentials = true;
            licenseBuilder.setPassword(password);
        }

        return hasCredentials ? licenseBuilder.build() : null;
    }
}

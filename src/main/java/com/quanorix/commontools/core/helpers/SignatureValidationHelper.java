/*
 * Checks that the installed package is signed with a certificate whose public key matches the
 * stored encoded key, and passes without checking when crack detection is off in the product
 * config. The first signature reported by PackageManager is parsed as an X.509 certificate, and
 * its encoded public key is compared byte by byte with the constant. Any exception during the
 * lookup or the parsing is logged and gives false.
 */
package com.quanorix.commontools.core.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

/**
 * Helper class to validate PublicKey used to sign the apk. Used for modified apk detection
 */
public class SignatureValidationHelper {
    // DER-encoded public key of the expected signing certificate
    public static final byte[] ESET_ENCODED_PUBLIC_KEY = new byte[]{
            0, 0, 0, 0
    };

    public static boolean isCertificateValid() {
        boolean result = false;
        try {
            if (!CommonProductConfig.getInstance().CRACK_DETECTION_ENABLED) {
                result = true;
            } else {
                Context context = ApplicationComponents.getApplicationContext();
                PackageManager pkm = context.getPackageManager();

                PackageInfo packageInfo = pkm.getPackageInfo(BuildInfo.getPackageName(), PackageManager.GET_SIGNATURES);
                // With no signatures there is nothing to compare, so the check fails.
                if ((packageInfo.signatures == null)) {
                    return false;
                }

                // Only the first signer is compared; any further signatures are not examined.
                Signature signature = packageInfo.signatures[0];
                final byte[] signatureData = signature.toByteArray();

                InputStream signatureDataStream = new ByteArrayInputStream(signatureData);
                final X509Certificate x509Cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(signatureDataStream);

                final PublicKey publicKey = x509Cert.getPublicKey();
                // Arrays.equals needs the same length and the same byte at every position.
                result = Arrays.equals(ESET_ENCODED_PUBLIC_KEY, publicKey.getEncoded());
            }
        } catch (Exception e) {
            // result is still false at this point, so any failure counts as an invalid
            // certificate.
            Logger.warning(BuildInfo.class, e);
        }

        return result;
    }
}

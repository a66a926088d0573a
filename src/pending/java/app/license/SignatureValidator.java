/*
 * Checks whether the installed package's signing certificate carries the expected public key,
 * reading the signature through the package manager and parsing it as an X.509 certificate. The
 * check only runs when the banner feature setting is on; otherwise it passes. Any failure along
 * the way counts as invalid.
 */
package app.license;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.Key;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import app.features.FeatureConfigDefaults;
import com.quanorix.framework.android.IAndroidApi;
import app.logging.LogBuilder;

public class SignatureValidator implements IAndroidApi {
    // Placeholder for the encoded public key of the expected signing certificate
    public static final byte[] EXPECTED_PUBLIC_KEY = new byte[] { 0 };

    public final FeatureConfigDefaults settings;
    public final PackageManager packageManager;
    public final String packageName;

    public SignatureValidator(FeatureConfigDefaults settings, PackageManager packageManager, String packageName) {
        this.settings = settings;
        this.packageManager = packageManager;
        this.packageName = packageName;
    }

    public boolean isSignatureValid() {
        try {
            // With the banner option off, no certificate is read and the result is valid.
            if (!settings.get(FeatureConfigDefaults.showBannerOption)) {
                return true;
            }
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures != null) {
                // Only the first signature is examined; any further signatures are ignored.
                Signature signature = signatures[0];
                InputStream inputStream = new ByteArrayInputStream(signature.toByteArray());
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                X509Certificate cert = (X509Certificate) certFactory.generateCertificate(inputStream);
                Key publicKey = cert.getPublicKey();
                // Valid only when the certificate's encoded public key equals the expected bytes
                // exactly, byte for byte.
                return Arrays.equals(EXPECTED_PUBLIC_KEY, publicKey.getEncoded());
            }
            // A package that reports no signatures is treated as invalid.
            return false;
        } catch (Exception e) {
            LogBuilder.instance().source(SignatureValidator.class).throwable(e).log("Exception occurred while validating signature");
            return false;
        }
    }
}

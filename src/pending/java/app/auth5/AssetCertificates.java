/*
 * Collects the X.509 certificates bundled under the app's "ca" asset folder, reaching assets
 * through the application context from ViewModelHolder's factory. loadCertificates lists the
 * folder, creates one CertificateFactory and passes each file name to loadCertificate, which opens
 * "ca/<name>" through openAsset and parses it. Each failure is logged and becomes null, so an
 * unreadable or non-X.509 entry is skipped instead of ending the whole scan.
 */
package app.auth5;

import android.content.Context;
import android.content.res.AssetManager;

import com.quanorix.logger.loggerv2.Logger;
import app.viewmodel.ViewModelHolder;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;

public abstract class AssetCertificates {

    /** Loads every X.509 certificate found in the "ca" asset folder. */
    public static List loadCertificates() {
        // The list is created before the try, so a failure in getting the context or listing the
        // folder still returns a non-null list, possibly empty.
        List certificates = new LinkedList();
        try {
            Context context = ViewModelHolder.getFactory().getApplicationContext();
            AssetManager am = context.getResources().getAssets();
            String[] files = am.list("ca");
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            for (String file : files) {
                X509Certificate certificate = loadCertificate(am, file, cf);
                // Null here means the asset could not be opened or parsed, or was not X.509, and
                // the entry is dropped.
                if (certificate != null) {
                    certificates.add(certificate);
                }
            }
        } catch (Throwable e) {
            Logger.asError().set(AssetCertificates.class)
                    .set(e)
                    .log("415ef9d39e730f2708dce71f7cb1faaf61bb03e3d4e217c1428ed63f7e0e2cd1");
        }
        return certificates;
    }

    /**
     * Logs the error and returns null instead of throwing when the asset cannot be opened.
     */
    public static InputStream openAsset(AssetManager am, String name) {
        try {
            return am.open(name);
        } catch (IOException e) {
            Logger.asError().set(AssetCertificates.class)
                    .set(e)
                    .log("0c814550747f5e2e6746b21c3be5a37cce7ecf0e95c0127c696f3dbb1bdaccff");
            return null;
        }
    }

    public static X509Certificate loadCertificate(AssetManager am, String file,
      CertificateFactory cf) {
        X509Certificate certificate = null;
        // Try-with-resources closes the stream after parsing, and a null stream is allowed as a
        // resource because there is nothing to close; only the first certificate in the file is
        // read.
        try (InputStream stream = openAsset(am, "ca/" + file)) {
            Certificate candidate = cf.generateCertificate(stream);
            // A certificate of any other type gives null, as a failure does.
            certificate = candidate instanceof X509Certificate
                          ? (X509Certificate)candidate
                          : null;
        }
        catch (Throwable e) {
            Logger.asError().set(AssetCertificates.class)
                    .set(e)
                    .set("assetName", file)
                    .log("0eb62c87d87d113f929393a91e37c52836325d6a2fad8b8f89f44f14a7b22680");
        }
        return certificate;
    }
}

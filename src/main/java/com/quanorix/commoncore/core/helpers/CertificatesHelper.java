/*
 * Loads every certificate file from the "ca" asset folder and returns those that parse as X.509. A
 * file that fails to parse is logged and skipped. A failure outside the per-file block, such as
 * listing the folder, is logged, and the list collected so far is returned instead of an
 * exception.
 */
package com.quanorix.commoncore.core.helpers;

import com.quanorix.commoncore.androidapi.CoreResourceUtils;
import com.quanorix.framework.environment.EnvironmentHolder;
import com.quanorix.logger.Logger;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;

public class CertificatesHelper {

    public static List<X509Certificate> loadCertificationAuthorities() {
        final List<X509Certificate> caCerts = new LinkedList<>();
        try {
            final String[] fileNames = EnvironmentHolder.getEnvironment().getApplicationContext().getResources().getAssets().list("ca");
            final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            InputStream caInput;
            Certificate cert;
            for (String fileName : fileNames) {
                caInput = CoreResourceUtils.openAssetFile("ca/" + fileName);
                // A file that cannot be opened is passed over without a log entry.
                if (caInput != null) {
                    try {
                        cert = certificateFactory.generateCertificate(caInput);
                        if (cert instanceof X509Certificate) {
                            caCerts.add((X509Certificate) cert);
                        }
                    } catch (Throwable t) {
                        Logger.error(CertificatesHelper.class, "loadCertificationAuthorities() unable to read cert.", fileName, t);
                    } finally {
                        // If close throws, the outer catch ends the loop and later files are not
                        // read.
                        caInput.close();
                    }
                }
            }
        } catch (Throwable t) {
            Logger.error(CertificatesHelper.class, "loadCertificationAuthorities() ", t);
        }
        return caCerts;
    }
}

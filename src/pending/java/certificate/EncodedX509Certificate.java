/*
 * Wraps a JCA X509Certificate as a BouncyCastle holder by parsing its getEncoded bytes after
 * passing them through fy0.b_2.p.
 */
package certificate;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

public class EncodedX509Certificate extends org.bouncycastle.cert.X509CertificateHolder {
    public EncodedX509Certificate(X509Certificate cert) throws CertificateEncodingException {
        super(fy0.b_2.p(cert.getEncoded()));
    }
}

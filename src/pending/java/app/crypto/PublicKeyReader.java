package app.crypto;

import app.crypto.keys.KeyConverter;
import java.security.PublicKey;
import org.bouncycastle.openssl.PEMException;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public abstract class PublicKeyReader {
    /**
     * Each call builds a new KeyConverter from the holder's certificate structure. Conversion
     * failures surface as CertificateException2.
     */
    public static PublicKey readPublicKey(X509CertificateHolder $this$publicKey) throws PEMException {
        SubjectPublicKeyInfo certificate = $this$publicKey.getSubjectPublicKeyInfo();
        return new KeyConverter().convertPublicKey(certificate);
    }
}

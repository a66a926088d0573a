package app.crypto;

import java.security.PublicKey;
import org.bouncycastle.openssl.PEMException;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public abstract class PublicKeyReader {
    /**
     * Each call builds a new JcaPEMKeyConverter from the holder's certificate structure. Conversion
     * failures surface as PEMException.
     */
    public static PublicKey readPublicKey(X509CertificateHolder $this$publicKey) throws PEMException {
        SubjectPublicKeyInfo certificate = $this$publicKey.getSubjectPublicKeyInfo();
        return new JcaPEMKeyConverter().getPublicKey(certificate);
    }
}

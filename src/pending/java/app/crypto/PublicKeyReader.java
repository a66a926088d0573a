package app.crypto;

import app.crypto.keys.KeyConverter;
import java.security.PublicKey;
import x509.errors.CertificateException2;
import x509.holder.CertificateHolder;
import x509.structure.Certificate2;

public abstract class PublicKeyReader {
    /**
     * Each call builds a new KeyConverter from the holder's certificate structure. Conversion
     * failures surface as CertificateException2.
     */
    public static PublicKey readPublicKey(CertificateHolder $this$publicKey) throws CertificateException2 {
        Certificate2 certificate = $this$publicKey.getStructure();
        return new KeyConverter().convertPublicKey(certificate);
    }
}

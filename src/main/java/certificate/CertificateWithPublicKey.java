/*
 * Certificate builder that takes a JCA PublicKey instead of a SubjectPublicKeyInfo. The
 * constructor converts the key's encoded form to SubjectPublicKeyInfo and passes the other fields
 * unchanged to the BouncyCastle v3 builder.
 */
package certificate;

import java.math.BigInteger;
import java.security.PublicKey;
import java.util.Date;

public class CertificateWithPublicKey extends org.bouncycastle.cert.X509v3CertificateBuilder {

    public CertificateWithPublicKey(
            org.bouncycastle.asn1.x500.X500Name issuer,
            BigInteger serial,
            Date not_valid_before,
            Date not_valid_after,
            org.bouncycastle.asn1.x500.X500Name subject,
            PublicKey publicKey
    ) {
        super(issuer, serial, not_valid_before, not_valid_after, subject, org.bouncycastle.asn1.x509.SubjectPublicKeyInfo.getInstance(publicKey.getEncoded()));
    }
}

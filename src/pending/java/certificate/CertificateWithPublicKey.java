package certificate;

import java.math.BigInteger;
import java.security.PublicKey;
import java.util.Date;

public class CertificateWithPublicKey extends hy0.f_2 {

    public CertificateWithPublicKey(
            dy0.c_2 issuer,
            BigInteger serial,
            Date not_valid_before,
            Date not_valid_after,
            dy0.c_2 subject,
            PublicKey publicKey
    ) {
        // Only the key's encoded bytes are passed on; the PublicKey object is not stored.
        super(issuer, serial, not_valid_before, not_valid_after, subject, fy0.p_2.p(publicKey.getEncoded()));
    }
}

package app.crypto;

import org.bouncycastle.asn1.x500.X500Name;
import javax.security.auth.x500.X500Principal;

public abstract class PrincipalConverter {
    /**
     * Re-parses the principal's DER encoding as an X.500 name.
     */
    public static X500Name fromPrincipal(X500Principal $this$toNameValueSequence) {
        return X500Name.getInstance($this$toNameValueSequence.getEncoded());
    }
}

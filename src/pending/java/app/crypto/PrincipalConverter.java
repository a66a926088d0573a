package app.crypto;

import asn1.structure.NameValueSequence;
import javax.security.auth.x500.X500Principal;

public abstract class PrincipalConverter {
    /**
     * Re-parses the principal's DER encoding as a name-value sequence.
     */
    public static NameValueSequence fromPrincipal(X500Principal $this$toNameValueSequence) {
        return NameValueSequence.getInstance($this$toNameValueSequence.getEncoded());
    }
}

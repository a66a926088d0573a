package certificate;

import java.io.IOException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class EncodedCertificateList extends org.bouncycastle.util.CollectionStore {

    public EncodedCertificateList(Collection elements) throws CertificateEncodingException {
        super(toEncodedList(elements));
    }

    public static Collection toEncodedList(Collection certs) throws CertificateEncodingException {
        // Output keeps the input order and size, one encoded entry per element.
        List asEncoded = new ArrayList<>(certs.size());
        for (Object o : certs) {
            if (o instanceof X509Certificate) {
                X509Certificate cert = (X509Certificate) o;
                try {
                    // getEncoded failures propagate as CertificateEncodingException; only the
                    // X509CertificateHolder constructor can throw the IOException below.
                    asEncoded.add(new org.bouncycastle.cert.X509CertificateHolder(cert.getEncoded()));
                } catch (IOException e) {
                    throw new CertificateEncodingException("unable to read encoding: " + e.getMessage());
                }
            } else {
                // Any element that is not an X509Certificate must already be an X509CertificateHolder; anything
                // else throws ClassCastException.
                asEncoded.add((org.bouncycastle.cert.X509CertificateHolder) o);
            }
        }
        return asEncoded;
    }
}

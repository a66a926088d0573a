/*
 * Builds X509CertSelector criteria over a CertStore held by the base class. getSubjectSelectors
 * matches CA certificates by subject, getKeyUsageSelectors targets key or data encipherment, and
 * getCaSelectors targets signing. The last two lists each end with a selector that accepts any CA
 * certificate.
 */
package certificates;

import java.io.IOException;
import java.security.cert.CertStore;
import java.security.cert.X509CertSelector;
import java.util.Arrays;
import java.util.Collection;

public final class CertSelectors extends CertSelectorBase {
    public CertSelectors(CertStore certStore) {
        super(certStore);
    }

    @Override
    public Collection<X509CertSelector> getSubjectSelectors(byte[] subject) {
        X509CertSelector selector = new X509CertSelector();
        // setBasicConstraints(0) matches CA certificates whose path length constraint is zero or
        // more, which covers every CA certificate.
        selector.setBasicConstraints(0);
        try {
            selector.setSubject(subject);
        } catch (IOException ignored) {
            // An unparsable subject leaves the selector without a subject constraint.
        }
        return Arrays.asList(new X509CertSelector[]{selector});
    }

    @Override
    public Collection<X509CertSelector> getKeyUsageSelectors() {
        X509CertSelector keyEnciphermentSelector = new X509CertSelector();
        // -2 restricts the match to end-entity certificates. In the key usage array, index 2 is
        // keyEncipherment, and false entries place no requirement.
        keyEnciphermentSelector.setBasicConstraints(-2);
        keyEnciphermentSelector.setKeyUsage(new boolean[]{false, false, true, false});
        X509CertSelector dataEnciphermentSelector = new X509CertSelector();
        dataEnciphermentSelector.setBasicConstraints(-2);
        // Index 3 of the key usage array is dataEncipherment.
        dataEnciphermentSelector.setKeyUsage(new boolean[]{false, false, false, true});
        X509CertSelector caSelector = new X509CertSelector();
        caSelector.setBasicConstraints(0);
        return Arrays.asList(new X509CertSelector[]{keyEnciphermentSelector, dataEnciphermentSelector, caSelector});
    }

    @Override
    public Collection<X509CertSelector> getCaSelectors() {
        X509CertSelector signingSelector = new X509CertSelector();
        signingSelector.setBasicConstraints(-2);
        // A one-element array requires only digitalSignature, the first key usage bit.
        signingSelector.setKeyUsage(new boolean[]{true});
        X509CertSelector caSelector = new X509CertSelector();
        caSelector.setBasicConstraints(0);
        return Arrays.asList(new X509CertSelector[]{signingSelector, caSelector});
    }
}

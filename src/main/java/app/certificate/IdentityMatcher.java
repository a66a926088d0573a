package app.certificate;


import java.security.cert.X509Certificate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IdentityMatcher {

    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);

    /**
     * True only when both certificates carry equal customer and agent-uuid values. Only the first
     * certificate's values are checked for being blank; the second's just have to equal them. Mask 2
     * makes an absent value fall back to "".
     */
    public final boolean hasSameIdentity(X509Certificate first, X509Certificate second) {
        SubjectAltNames firstNames = CertificateNames.parse(first);
        SubjectAltNames secondNames = CertificateNames.parse(second);
        String customer = SubjectAltNames.findValue$default(firstNames, "URI:urn:customer:", null, 2, null);
        String agentUuid = SubjectAltNames.findValue$default(firstNames, "URI:urn:agent-uuid:", null, 2, null);
        return !StringsKt.isBlank(customer)
                && Intrinsics.areEqual(customer, SubjectAltNames.findValue$default(secondNames, "URI:urn:customer:", null, 2, null))
                && !StringsKt.isBlank(agentUuid)
                && Intrinsics.areEqual(agentUuid, SubjectAltNames.findValue$default(secondNames, "URI:urn:agent-uuid:", null, 2, null));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

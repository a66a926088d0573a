/*
 * Exposes six fixed object identifiers as implicitly public static final constants, split under
 * two parents: arcs 2 to 4 under 1.2.392.200011.61.1.1.1 and arcs 2 to 4 under
 * 1.2.392.200011.61.1.1.3.
 */
package app.oids;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidConstants {
    ASN1ObjectIdentifier accountOid = new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.1.2");
    ASN1ObjectIdentifier deviceOid = new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.1.3");
    ASN1ObjectIdentifier userOid = new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.1.4");
    ASN1ObjectIdentifier orgOid = new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.3.2");
    ASN1ObjectIdentifier branchOid = new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.3.3");
    ASN1ObjectIdentifier serviceOid = new ASN1ObjectIdentifier("1.2.392.200011.61.1.1.3.4");
}

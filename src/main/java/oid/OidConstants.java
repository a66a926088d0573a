/*
 * Interface constants for four ASN.1 object identifiers branched under one root arc. intern()
 * makes each of them share BouncyCastle's pooled instance for that identifier.
 */
package oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidConstants {

    ASN1ObjectIdentifier
    ROOT = new ASN1ObjectIdentifier("1.3.101");
    ASN1ObjectIdentifier
            OID_110 = ROOT.branch("110").intern();
    ASN1ObjectIdentifier
            OID_111 = ROOT.branch("111").intern();
    ASN1ObjectIdentifier
            OID_112 = ROOT.branch("112").intern();
    ASN1ObjectIdentifier
            OID_113 = ROOT.branch("113").intern();
}

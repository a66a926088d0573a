/*
 * Declares two constant ASN.1 object identifiers, parsed from dotted strings when the interface is
 * initialized. Interface fields are implicitly public static final.
 */
package oid2;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface ObjectIdentifiers
{
    ASN1ObjectIdentifier ecPublicKeyOid =  new ASN1ObjectIdentifier("0.4.0.127.0.15.1.1.13.0");
    ASN1ObjectIdentifier ecPrivateKeyOid =  new ASN1ObjectIdentifier("0.4.0.127.0.15.1.1.14.0");
}

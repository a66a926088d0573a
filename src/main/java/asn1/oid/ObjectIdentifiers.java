/*
 * Holds a fixed set of object identifiers, each built by appending arcs to one base identifier, so
 * every constant shares the same prefix. Fields of an interface are implicitly public, static and
 * final, so each constant is created once when the interface is initialized and can be read by
 * implementing or importing code.
 */
package asn1.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface ObjectIdentifiers {
    /**
     * Root arc for every constant below; changing it moves all of them together.
     */
    ASN1ObjectIdentifier baseOid = new ASN1ObjectIdentifier("1.2.643.2.2");

    ASN1ObjectIdentifier oid9 = baseOid.branch("9");
    ASN1ObjectIdentifier oid10 = baseOid.branch("10");
    /**
     * branch appends dotted arcs to the base, so this yields 1.2.643.2.2.13.0; a string such as
     * "13.0" adds two arcs at once.
     */
    ASN1ObjectIdentifier oid13_0 = baseOid.branch("13.0");
    ASN1ObjectIdentifier oid13_1 = baseOid.branch("13.1");
    ASN1ObjectIdentifier oid21 = baseOid.branch("21");
    ASN1ObjectIdentifier oid31_0 = baseOid.branch("31.0");
    ASN1ObjectIdentifier oid31_1 = baseOid.branch("31.1");
    ASN1ObjectIdentifier oid31_2 = baseOid.branch("31.2");
    ASN1ObjectIdentifier oid31_3 = baseOid.branch("31.3");
    ASN1ObjectIdentifier oid31_4 = baseOid.branch("31.4");
    ASN1ObjectIdentifier oid20 = baseOid.branch("20");
    ASN1ObjectIdentifier oid19 = baseOid.branch("19");
    ASN1ObjectIdentifier oid4 = baseOid.branch("4");
    ASN1ObjectIdentifier oid3 = baseOid.branch("3");
    ASN1ObjectIdentifier oid30_1 = baseOid.branch("30.1");
    ASN1ObjectIdentifier oid32_2 = baseOid.branch("32.2");
    ASN1ObjectIdentifier oid32_3 = baseOid.branch("32.3");
    ASN1ObjectIdentifier oid32_4 = baseOid.branch("32.4");
    ASN1ObjectIdentifier oid32_5 = baseOid.branch("32.5");
    ASN1ObjectIdentifier oid33_1 = baseOid.branch("33.1");
    ASN1ObjectIdentifier oid33_2 = baseOid.branch("33.2");
    ASN1ObjectIdentifier oid33_3 = baseOid.branch("33.3");
    ASN1ObjectIdentifier oid35_1 = baseOid.branch("35.1");
    ASN1ObjectIdentifier oid35_2 = baseOid.branch("35.2");
    ASN1ObjectIdentifier oid35_3 = baseOid.branch("35.3");
    ASN1ObjectIdentifier oid36_0 = baseOid.branch("36.0");
    ASN1ObjectIdentifier oid36_1 = baseOid.branch("36.1");
    ASN1ObjectIdentifier oid96 = baseOid.branch("96");
    ASN1ObjectIdentifier oid98 = baseOid.branch("98");
}

/*
 * Declares a tree of object identifiers rooted at 1.2.643.7. Each one is built from an earlier
 * constant by branch, which appends the given dotted arcs. Interface fields are implicitly public
 * static final and are initialized top to bottom when the interface is first initialized.
 */
package app.garritro;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidRegistry {
    ASN1ObjectIdentifier rootOid = new ASN1ObjectIdentifier("1.2.643.7");
    ASN1ObjectIdentifier baseOid = rootOid.branch("1");
    ASN1ObjectIdentifier branch2Oid = baseOid.branch("1.2.2");
    ASN1ObjectIdentifier branch3Oid = baseOid.branch("1.2.3");
    ASN1ObjectIdentifier branch4Oid = baseOid.branch("1.4.1");
    ASN1ObjectIdentifier branch5Oid = baseOid.branch("1.4.2");
    ASN1ObjectIdentifier branch6Oid = baseOid.branch("1.1.1");
    ASN1ObjectIdentifier branch7Oid = baseOid.branch("1.1.2");
    ASN1ObjectIdentifier branch8Oid = baseOid.branch("1.3.2");
    ASN1ObjectIdentifier branch9Oid = baseOid.branch("1.3.3");
    ASN1ObjectIdentifier branch10Oid = baseOid.branch("1.6");
    /**
     * Chained branches compose: branch10Oid is 1.2.643.7.1.1.6, so this one is 1.2.643.7.1.1.6.1.
     */
    ASN1ObjectIdentifier branch11Oid = branch10Oid.branch("1");
    ASN1ObjectIdentifier branch12Oid = branch10Oid.branch("2");
    ASN1ObjectIdentifier branch13Oid = baseOid.branch("2.1.1");
    /**
     * Each initializer names only constants declared above it; moving one below its parent would
     * be an illegal forward reference.
     */
    ASN1ObjectIdentifier branch14Oid = branch13Oid.branch("1");
    ASN1ObjectIdentifier branch15Oid = branch13Oid.branch("2");
    ASN1ObjectIdentifier branch16Oid = branch13Oid.branch("3");
    ASN1ObjectIdentifier branch17Oid = branch13Oid.branch("4");
    ASN1ObjectIdentifier branch18Oid = baseOid.branch("2.1.2");
    ASN1ObjectIdentifier branch19Oid = branch18Oid.branch("1");
    ASN1ObjectIdentifier branch20Oid = branch18Oid.branch("2");
    ASN1ObjectIdentifier branch21Oid = branch18Oid.branch("3");
    ASN1ObjectIdentifier branch22Oid = baseOid.branch("2.5.1.1");
}

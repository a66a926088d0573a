/*
 * Builds a tree of object identifiers under one root arc. Every constant other than the root comes
 * from an earlier one through branch, which appends the given dotted arcs, so a child always
 * starts with its parent's arcs.
 */
package app.crypto.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidConstants {
    ASN1ObjectIdentifier OID_ROOT = new ASN1ObjectIdentifier("1.3.36.3");
    /**
     * The arcs are appended to the root, so OID_2_1 is 1.3.36.3.2.1.
     */
    ASN1ObjectIdentifier OID_2_1 = OID_ROOT.branch("2.1");
    ASN1ObjectIdentifier OID_2_2 = OID_ROOT.branch("2.2");
    ASN1ObjectIdentifier OID_2_3 = OID_ROOT.branch("2.3");
    ASN1ObjectIdentifier OID_3_1 = OID_ROOT.branch("3.1");
    /**
     * This one is built from OID_3_1, so OID_2 is 1.3.36.3.3.1.2, and OID_3 and OID_4 follow the
     * same way.
     */
    ASN1ObjectIdentifier OID_2 = OID_3_1.branch("2");
    ASN1ObjectIdentifier OID_3 = OID_3_1.branch("3");
    ASN1ObjectIdentifier OID_4 = OID_3_1.branch("4");
    ASN1ObjectIdentifier OID_3_2 = OID_ROOT.branch("3.2");
    ASN1ObjectIdentifier OID_1 = OID_3_2.branch("1");
    ASN1ObjectIdentifier OID_2_B = OID_3_2.branch("2");
    /**
     * Branching the root with a multi-arc string gives the same identifier as chaining through
     * OID_3_2: 1.3.36.3.3.2.8.
     */
    ASN1ObjectIdentifier OID_3_2_8 = OID_ROOT.branch("3.2.8");
    ASN1ObjectIdentifier OID_1_ALT = OID_3_2_8.branch("1");
    ASN1ObjectIdentifier OID_1_N = OID_1_ALT.branch("1");
    /**
     * The fourteen OID_N constants are siblings under OID_1_N (1.3.36.3.3.2.8.1.1), so OID_N_1 is
     * 1.3.36.3.3.2.8.1.1.1 and OID_N_14 ends in .14.
     */
    ASN1ObjectIdentifier OID_N_1 = OID_1_N.branch("1");
    ASN1ObjectIdentifier OID_N_2 = OID_1_N.branch("2");
    ASN1ObjectIdentifier OID_N_3 = OID_1_N.branch("3");
    ASN1ObjectIdentifier OID_N_4 = OID_1_N.branch("4");
    ASN1ObjectIdentifier OID_N_5 = OID_1_N.branch("5");
    ASN1ObjectIdentifier OID_N_6 = OID_1_N.branch("6");
    ASN1ObjectIdentifier OID_N_7 = OID_1_N.branch("7");
    ASN1ObjectIdentifier OID_N_8 = OID_1_N.branch("8");
    ASN1ObjectIdentifier OID_N_9 = OID_1_N.branch("9");
    ASN1ObjectIdentifier OID_N_10 = OID_1_N.branch("10");
    ASN1ObjectIdentifier OID_N_11 = OID_1_N.branch("11");
    ASN1ObjectIdentifier OID_N_12 = OID_1_N.branch("12");
    ASN1ObjectIdentifier OID_N_13 = OID_1_N.branch("13");
    ASN1ObjectIdentifier OID_N_14 = OID_1_N.branch("14");
}

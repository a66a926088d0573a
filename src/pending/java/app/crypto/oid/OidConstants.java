package app.crypto.oid;

import asn1.Oid;

/**
 * Every constant is built from OID_ROOT through child(), so changing the root changes all of them.
 * Each constant uses one declared above it, so the order must be kept.
 */
public interface OidConstants {
    Oid OID_ROOT = new Oid("1.3.36.3");
    Oid OID_2_1 = OID_ROOT.child("2.1");
    Oid OID_2_2 = OID_ROOT.child("2.2");
    Oid OID_2_3 = OID_ROOT.child("2.3");
    Oid OID_3_1 = OID_ROOT.child("3.1");
    Oid OID_2 = OID_3_1.child("2");
    Oid OID_3 = OID_3_1.child("3");
    Oid OID_4 = OID_3_1.child("4");
    Oid OID_3_2 = OID_ROOT.child("3.2");
    Oid OID_1 = OID_3_2.child("1");
    Oid OID_2_B = OID_3_2.child("2");
    Oid OID_3_2_8 = OID_ROOT.child("3.2.8");
    Oid OID_1_ALT = OID_3_2_8.child("1");
    Oid OID_1_N = OID_1_ALT.child("1");
    Oid OID_N_1 = OID_1_N.child("1");
    Oid OID_N_2 = OID_1_N.child("2");
    Oid OID_N_3 = OID_1_N.child("3");
    Oid OID_N_4 = OID_1_N.child("4");
    Oid OID_N_5 = OID_1_N.child("5");
    Oid OID_N_6 = OID_1_N.child("6");
    Oid OID_N_7 = OID_1_N.child("7");
    Oid OID_N_8 = OID_1_N.child("8");
    Oid OID_N_9 = OID_1_N.child("9");
    Oid OID_N_10 = OID_1_N.child("10");
    Oid OID_N_11 = OID_1_N.child("11");
    Oid OID_N_12 = OID_1_N.child("12");
    Oid OID_N_13 = OID_1_N.child("13");
    Oid OID_N_14 = OID_1_N.child("14");
}

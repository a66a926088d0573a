package oid;

import asn1.Oid;

public interface OidConstants {

    Oid
    ROOT = new Oid("1.3.101");
    /**
     * Each branch appends one arc to ROOT, e.g. 110 gives 1.3.101.110.
     */
    Oid
            OID_110 = ROOT.branch("110").intern();
    Oid
            OID_111 = ROOT.branch("111").intern();
    Oid
            OID_112 = ROOT.branch("112").intern();
    Oid
            OID_113 = ROOT.branch("113").intern();
}

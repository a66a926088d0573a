package app.oids;

import asn1.oid.Oid;

/**
 * The first three share one parent arc ending in .1, and the last three share one ending in .3.
 */
public interface OidConstants {
    Oid accountOid = new Oid("1.2.392.200011.61.1.1.1.2");
    Oid deviceOid = new Oid("1.2.392.200011.61.1.1.1.3");
    Oid userOid = new Oid("1.2.392.200011.61.1.1.1.4");
    Oid orgOid = new Oid("1.2.392.200011.61.1.1.3.2");
    Oid branchOid = new Oid("1.2.392.200011.61.1.1.3.3");
    Oid serviceOid = new Oid("1.2.392.200011.61.1.1.3.4");
}

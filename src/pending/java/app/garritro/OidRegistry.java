package app.garritro;

import asn1.oid.Oid;

public interface OidRegistry {
    Oid rootOid = new Oid("1.2.643.7");
    /**
     * Interface fields initialise in textual order, so each entry must come after the one it is
     * derived from.
     */
    Oid baseOid = rootOid.child("1");
    Oid branch2Oid = baseOid.child("1.2.2");
    /**
     * Every entry here descends from rootOid, so changing rootOid moves them all.
     */
    Oid branch3Oid = baseOid.child("1.2.3");
    Oid branch4Oid = baseOid.child("1.4.1");
    Oid branch5Oid = baseOid.child("1.4.2");
    Oid branch6Oid = baseOid.child("1.1.1");
    Oid branch7Oid = baseOid.child("1.1.2");
    Oid branch8Oid = baseOid.child("1.3.2");
    Oid branch9Oid = baseOid.child("1.3.3");
    Oid branch10Oid = baseOid.child("1.6");
    Oid branch11Oid = branch10Oid.child("1");
    Oid branch12Oid = branch10Oid.child("2");
    Oid branch13Oid = baseOid.child("2.1.1");
    Oid branch14Oid = branch13Oid.child("1");
    Oid branch15Oid = branch13Oid.child("2");
    Oid branch16Oid = branch13Oid.child("3");
    Oid branch17Oid = branch13Oid.child("4");
    Oid branch18Oid = baseOid.child("2.1.2");
    Oid branch19Oid = branch18Oid.child("1");
    Oid branch20Oid = branch18Oid.child("2");
    Oid branch21Oid = branch18Oid.child("3");
    Oid branch22Oid = baseOid.child("2.5.1.1");
}

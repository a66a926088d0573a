package oid2;

import asn1.Oid;

public interface ObjectIdentifiers
{
    /**
     * Interface fields are implicitly public static final and are created when the interface
     * initialises.
     */
    Oid ecPublicKeyOid =  new Oid("0.4.0.127.0.15.1.1.13.0");
    Oid ecPrivateKeyOid =  new Oid("0.4.0.127.0.15.1.1.14.0");
}

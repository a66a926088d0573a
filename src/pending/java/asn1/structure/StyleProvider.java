package asn1.structure;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * Style used to parse, print, compare and hash names.
 */
public interface StyleProvider {
    /**
     * Return the OID for the given attribute name.
     */
    ASN1ObjectIdentifier lookupOid(String nm);

    /**
     * Return the string form of the given name.
     */
    String toDisplayString(NameValueSequence name);

    /**
     * Calculate the hash code of the given name.
     */
    int calculateHash(NameValueSequence name);

    /**
     * Return true if the two names are equivalent.
     */
    boolean isEquivalent(NameValueSequence name1, NameValueSequence name2);

    /**
     * Splits a name's string form into entries. NameValueSequence's String constructors call it.
     */
    EntrySequence[] parse(String name);

    /**
     * Turns a string value into ASN.1 for the given OID. SequenceBuilder's addNamed and
     * addNamedEntries call it.
     */
    ASN1Encodable createValue(ASN1ObjectIdentifier oid, String value);
}

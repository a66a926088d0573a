package asn1.structure;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * A set of {@link NameValuePair} entries.
 */
public class EntrySequence
        extends ASN1Object {
    public ASN1Set entries;

    /**
     * Return an instance of EntrySequence from the passed in object.
     *
     * @param obj an EntrySequence, null, or an object that can be read as a set.
     */
    public static EntrySequence getInstance(Object obj) {
        // An existing instance is returned as is. Null gives null here, unlike
        // NameValuePair.getInstance2.
        if (obj instanceof EntrySequence) {
            return (EntrySequence) obj;
        } else if (obj != null) {
            return new EntrySequence(ASN1Set.getInstance(obj));
        }
        return null;
    }

    public EntrySequence(NameValuePair pair) {
        this.entries = new DERSet(pair);
    }

    public EntrySequence(NameValuePair[] pairs) {
        this.entries = new DERSet(pairs);
    }

    public EntrySequence(ASN1ObjectIdentifier oid, ASN1Encodable value) {
        this(new NameValuePair(oid, value));
    }


    /**
     * The set is kept by reference and is also what toPrimitive returns.
     */
    public EntrySequence(ASN1Set seq) {
        this.entries = seq;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return entries;
    }


    /**
     * @return the first NameValuePair in the set, or null if it is empty
     */
    public NameValuePair getFirst() {
        // An empty set gives null instead of an index error.
        if (entries.size() == 0) {
            return null;
        }

        return NameValuePair.getInstance2(entries.getObjectAt(0));
    }

    public NameValuePair[] getEntries() {
        // Each call builds a new array and parses every element again. An empty set gives an empty
        // array.
        NameValuePair[] vals = new NameValuePair[entries.size()];

        for (int i = 0; i != vals.length; i++) {
            vals[i] = NameValuePair.getInstance2(entries.getObjectAt(i));
        }

        return vals;
    }

    /**
     * True only when this entry holds more than one pair.
     */
    public boolean hasMultiple() {
        return entries.size() > 1;
    }

    public int size() {
        return entries.size();
    }
}

package asn1.structure;

import asn1.AsnEncodable;
import asn1.AsnObject;
import asn1.AsnPrimitive;
import asn1.AsnSet;
import asn1.DerSet;
import asn1.Oid;

/**
 * A set of {@link NameValuePair} entries.
 */
public class EntrySequence
        extends AsnObject {
    public AsnSet entries;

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
            return new EntrySequence(AsnSet.getInstance(obj));
        }
        return null;
    }

    public EntrySequence(NameValuePair pair) {
        this.entries = new DerSet(pair);
    }

    public EntrySequence(NameValuePair[] pairs) {
        this.entries = new DerSet(pairs);
    }

    public EntrySequence(Oid oid, AsnEncodable value) {
        this(new NameValuePair(oid, value));
    }


    /**
     * The set is kept by reference and is also what toPrimitive returns.
     */
    public EntrySequence(AsnSet seq) {
        this.entries = seq;
    }

    @Override
    public AsnPrimitive toPrimitive() {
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

package asn1.structure;

import java.util.Vector;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * a general purpose builder for NameValueSequence objects, converting string values
 * to ASN.1 values with a StyleProvider.
 */
public class SequenceBuilder {
    /**
     * Each add call adds exactly one EntrySequence. build() keeps the items in the order they were
     * added.
     */
    public Vector elements = new Vector();
    public StyleProvider style;

    public SequenceBuilder(StyleProvider style) {
        this.style = style;
    }

    public SequenceBuilder addEntries(NameValuePair[] entries) {
        elements.addElement(new EntrySequence(entries));

        return this;
    }

    /**
     * add entry with a list of String values
     */
    public SequenceBuilder addNamedEntries(ASN1ObjectIdentifier[] oids, String[] values) {
        // values.length drives the loop, so a shorter oids array throws
        // ArrayIndexOutOfBoundsException. The arrays must be parallel.
        ASN1Encodable[] nValues = new ASN1Encodable[values.length];

        for (int i = 0; i != nValues.length; i++) {
            nValues[i] = style.createValue(oids[i], values[i]);
        }

        return addPairs(oids, nValues);
    }

    /**
     * add entry with a list of ASN.1 values
     */
    public SequenceBuilder addPairs(ASN1ObjectIdentifier[] oids,
                                    ASN1Encodable[] values) {
        // oids.length drives the loop, so a shorter values array throws. Both arrays together make
        // a single multi-pair entry.
        NameValuePair[] pairs = new NameValuePair[oids.length];

        for (int i = 0; i != pairs.length; i++) {
            pairs[i] = new NameValuePair(oids[i], values[i]);
        }

        return addEntries(pairs);
    }

    /**
     * add entry with a single String value
     */
    public SequenceBuilder addNamed(ASN1ObjectIdentifier oid, String value) {
        addEntry(oid, style.createValue(oid, value));

        return this;
    }

    /**
     * add entry with a single ASN.1 value
     */
    public SequenceBuilder addEntry(ASN1ObjectIdentifier oid, ASN1Encodable value) {
        elements.addElement(new EntrySequence(oid, value));

        return this;
    }

    /**
     * build a sequence from the structure we accumulated in this builder.
     */
    public NameValueSequence build() {
        // The elements are copied out, so the builder can keep adding after build() without
        // changing names already built.
        EntrySequence[] entries = new EntrySequence[elements.size()];

        for (int i = 0; i != entries.length; i++) {
            entries[i] = (EntrySequence) elements.elementAt(i);
        }

        return new NameValueSequence(style, entries);
    }
}

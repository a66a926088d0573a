package asn1.structure;

import org.bouncycastle.asn1.ASN1Choice;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import styles.DefaultStyle;

/**
 * A name made of a sequence of {@link EntrySequence} items.
 * <p>
 * Parsing, printing, equality and hashCode calculation are delegated to a {@link StyleProvider}.
 */
public class NameValueSequence
        extends ASN1Object
        implements ASN1Choice {
    //
    // style used when none is given
    //
    public static StyleProvider DEFAULT_STYLE = DefaultStyle.INSTANCE;

    public StyleProvider style;

    /**
     * Return the ASN.1 encoding of the structure.
     *
     * @return a sequence of the EntrySequence items.
     */
    @Override
    public ASN1Primitive toASN1Primitive() {
        return derObject;
    }

    public DERSequence derObject;
    public EntrySequence[] items;


    /**
     * Names are equal if their encodings are equal or the style considers them equivalent.
     *
     * @param obj the object we are testing for equality with.
     * @return true if the instance equals other, false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // A plain AsnSequence is also accepted, so a name can equal its raw encoding.
        if (!((obj instanceof NameValueSequence) || (obj instanceof ASN1Sequence))) {
            return false;
        }

        ASN1Primitive derO = ((ASN1Encodable) obj).toASN1Primitive();

        // Matching encodings are the fast path; the style is asked only when they differ.
        if (this.toASN1Primitive().equals(derO)) {
            return true;
        }

        //
        // otherwise let the style compare the names
        //
        try {
            // getInstance may throw on a sequence it cannot read. Any exception counts as not
            // equal.
            return style.isEquivalent(this, NameValueSequence.getInstance(obj));
        } catch (Exception e) {
            return false;
        }
    }

    public int cachedHash;
    public boolean hashCalculated;

    @Override
    public int hashCode() {
        // The style computes the hash on the first call only. Later calls return the cached value
        // even if the style field is changed.
        if (hashCalculated) {
            return cachedHash;
        }

        hashCalculated = true;
        cachedHash = style.calculateHash(this);

        return cachedHash;
    }

    public EntrySequence[] getItems() {
        // Returns a shallow copy, so callers cannot reorder the internal array, but the
        // EntrySequence objects are still shared.
        return (EntrySequence[]) items.clone();
    }

    public int size() {
        return items.length;
    }


    public NameValueSequence(ASN1Sequence seq) {
        this(DEFAULT_STYLE, seq);
    }

    public NameValueSequence(EntrySequence[] items) {
        this(DEFAULT_STYLE, items);
    }

    /**
     * Constructor from a String, parsed with the default style.
     *
     * @param dirName the string form of the name
     */
    public NameValueSequence(String dirName) {
        this(DEFAULT_STYLE, dirName);
    }

    /**
     * Return an instance of NameValueSequence from the passed in object.
     *
     * @param obj a NameValueSequence or an object that can be read as a sequence
     * @return null if nothing provided
     */
    public static NameValueSequence getInstance(Object obj) {
        if (obj instanceof NameValueSequence) {
            return (NameValueSequence) obj;
        } else if (obj != null) {
            return new NameValueSequence(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    /**
     * Return an instance of NameValueSequence from a tagged object.
     * <p>
     * The content is always read as explicitly tagged; explicit is ignored.
     *
     * @param obj      the tagged object.
     * @param explicit ignored.
     * @return the name object contained in the tagged object.
     */
    public static NameValueSequence getInstanceTagged(ASN1TaggedObject obj, boolean explicit) {
        return getInstance(ASN1Sequence.getInstance(obj, true));
    }

    /**
     * Constructor from a sequence.
     *
     * @param style the style used for comparing, hashing and printing
     * @param seq   the sequence of EntrySequence items
     */
    public NameValueSequence(StyleProvider style, ASN1Sequence seq) {
        // Each element is turned into an EntrySequence. An element that is already one is reused
        // by identity, which keeps clean true.
        int size = seq.size();

        this.style = style;

        items = new EntrySequence[size];
        boolean clean = true;
        for (int i = 0; i < size; i++) {
            ASN1Encodable obj = seq.getObjectAt(i);
            items[i] = EntrySequence.getInstance(obj);
            clean &= (items[i] == obj);
        }

        // reuse the input sequence when every item already was an EntrySequence
        if (clean) {
            derObject = DERSequence.convert(seq);
        } else {
            derObject = new DERSequence(items);
        }
    }

    public NameValueSequence(StyleProvider style, String dirName) {
        // This goes through the constructor that applies DEFAULT_STYLE. Setting the style again
        // afterwards makes printing, hashing and equality use the given style.
        this(style.parse(dirName));
        this.style = style;
    }

    public NameValueSequence(StyleProvider style, EntrySequence[] items) {
        this.style = style;
        // A copy, so later changes to the caller's array do not reach this name or its encoding.
        this.items = (EntrySequence[]) items.clone();
        derObject = new DERSequence(this.items);
    }

    @Override
    public String toString() {
        return style.toDisplayString(this);
    }
}

package asn1.structure;

import asn1.AsnChoice;
import asn1.AsnEncodable;
import asn1.AsnObject;
import asn1.AsnPrimitive;
import asn1.AsnSequence;
import asn1.AsnTaggedObject;
import asn1.DerSequence;
import styles.DefaultStyle;

/**
 * A name made of a sequence of {@link EntrySequence} items.
 * <p>
 * Parsing, printing, equality and hashCode calculation are delegated to a {@link StyleProvider}.
 */
public class NameValueSequence
        extends AsnObject
        implements AsnChoice {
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
    public AsnPrimitive toPrimitive() {
        return derObject;
    }

    public DerSequence derObject;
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
        if (!((obj instanceof NameValueSequence) || (obj instanceof AsnSequence))) {
            return false;
        }

        AsnPrimitive derO = ((AsnEncodable) obj).toPrimitive();

        // Matching encodings are the fast path; the style is asked only when they differ.
        if (this.toPrimitive().isEqualTo(derO)) {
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


    public NameValueSequence(AsnSequence seq) {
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
            return new NameValueSequence(AsnSequence.getInstance(obj));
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
    public static NameValueSequence getInstanceTagged(AsnTaggedObject obj, boolean explicit) {
        return getInstance(AsnSequence.fromTagged(obj, true));
    }

    /**
     * Constructor from a sequence.
     *
     * @param style the style used for comparing, hashing and printing
     * @param seq   the sequence of EntrySequence items
     */
    public NameValueSequence(StyleProvider style, AsnSequence seq) {
        // Each element is turned into an EntrySequence. An element that is already one is reused
        // by identity, which keeps clean true.
        int size = seq.size();

        this.style = style;

        items = new EntrySequence[size];
        boolean clean = true;
        for (int i = 0; i < size; i++) {
            AsnEncodable obj = seq.getObjectAt(i);
            items[i] = EntrySequence.getInstance(obj);
            clean &= (items[i] == obj);
        }

        // reuse the input sequence when every item already was an EntrySequence
        if (clean) {
            derObject = DerSequence.fromSequence(seq);
        } else {
            derObject = new DerSequence(items);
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
        derObject = new DerSequence(this.items);
    }

    @Override
    public String toString() {
        return style.toDisplayString(this);
    }
}

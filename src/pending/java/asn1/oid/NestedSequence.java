/*
 * Maps an ASN.1 SEQUENCE of a TaggedBytesSequence followed by an implicitly tagged [0]
 * OidBytesSequence to Java objects and back. Parsing hands each element to the other two classes,
 * and encoding rebuilds the same layout through their own toASN1Primitive.
 */
package asn1.oid;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;

public class NestedSequence extends ASN1Object {

    public final TaggedBytesSequence firstPart;
    public final OidBytesSequence secondPart;

    /**
     * Returns the argument unchanged if it is already parsed, parses anything else non-null as a
     * sequence, and returns null for null.
     */
    public static NestedSequence getInstance(Object o) {

        if (o instanceof NestedSequence) {
            return (NestedSequence) o;
        } else if (o != null) {
            return new NestedSequence(ASN1Sequence.getInstance(o));
        }

        return null;
    }

    public NestedSequence(ASN1Sequence seq) {

        this.firstPart = TaggedBytesSequence.getInstance(seq.getObjectAt(0));
        // Element 1 is read unconditionally, so parsed input needs at least two elements; false
        // means the [0] tag replaces the inner SEQUENCE tag.
        this.secondPart = OidBytesSequence.getInstance(ASN1TaggedObject.getInstance(seq.getObjectAt(1)), false);
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(2);
        v.add(firstPart);
        // A null second part is omitted, giving a one-element sequence.
        if (this.secondPart != null) {
            v.add(new DERTaggedObject(false, 0, secondPart));
        }

        return new DERSequence(v);
    }

    public NestedSequence(TaggedBytesSequence firstPart, OidBytesSequence secondPart) {
        this.firstPart = firstPart;
        this.secondPart = secondPart;
    }

    public TaggedBytesSequence getFirstPart() {
        return firstPart;
    }
    public OidBytesSequence getSecondPart() {
        return secondPart;
    }
}

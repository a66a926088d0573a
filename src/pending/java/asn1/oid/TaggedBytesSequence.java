/*
 * Maps an ASN.1 SEQUENCE of two octet strings, or of three when an implicitly tagged [0] octet
 * string sits between them, to three byte arrays. A missing middle element is stored as null and
 * toASN1Primitive skips it, so both the two-element and three-element forms survive a parse and
 * re-encode.
 */
package asn1.oid;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.util.Arrays;

import common.Failures;

public class TaggedBytesSequence extends ASN1Object {

    public final byte[] firstBytes;
    public final byte[] middleBytes;
    public final byte[] lastBytes;

    public static TaggedBytesSequence getInstance(Object o) {
        if (o instanceof TaggedBytesSequence) {
            return (TaggedBytesSequence) o;
        } else if (o != null) {
            return new TaggedBytesSequence(ASN1Sequence.getInstance(o));
        }

        return null;
    }

    /**
     * Each octet string is copied on the way in, so later changes to the parsed ASN.1 objects do
     * not reach these fields.
     */
    public TaggedBytesSequence(ASN1Sequence seq) {

        int index = 0;
        if (seq.size() == 2) {
            this.firstBytes = Arrays.clone(ASN1OctetString.getInstance(seq.getObjectAt(index++)).getOctets());
            this.lastBytes = Arrays.clone(ASN1OctetString.getInstance(seq.getObjectAt(index)).getOctets());
            this.middleBytes = null;
        } else if (seq.size() == 3) {
            this.firstBytes = Arrays.clone(ASN1OctetString.getInstance(seq.getObjectAt(index++)).getOctets());
            // The tagged element is read with explicit false, so its [0] tag stands in for the
            // OCTET STRING tag.
            this.middleBytes = Arrays.clone(ASN1OctetString.getInstance(ASN1TaggedObject.getInstance(seq.getObjectAt(index++)), false).getOctets());
            this.lastBytes = Arrays.clone(ASN1OctetString.getInstance(seq.getObjectAt(index)).getOctets());
        } else {
            // Sequences of any other length, including an empty one, are rejected here.
            Failures.fail("unknown sequence length: ", seq.size());
            throw null;
        }
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(3);
        v.add(new DEROctetString(this.firstBytes));
        if (this.middleBytes != null) {
            v.add(new DERTaggedObject(false, 0, new DEROctetString(this.middleBytes)));
        }
        v.add(new DEROctetString(this.lastBytes));
        return new DERSequence(v);
    }

    public TaggedBytesSequence(byte[] fb, byte[] sb, byte[] lb) {
        this.firstBytes = Arrays.clone(fb);
        this.middleBytes = Arrays.clone(sb);
        this.lastBytes = Arrays.clone(lb);
    }

    /**
     * Bouncy Castle's Arrays.clone returns null for null, so this leaves middleBytes null and
     * gives a two-element encoding.
     */
    public TaggedBytesSequence(byte[] fb, byte[] lb) { this(fb, null, lb); }

    /**
     * Getters return copies; middleBytes has no getter and is reached only through the public
     * field.
     */
    public byte[] getFirstBytes() { return Arrays.clone(firstBytes); }
    public byte[] getLastBytes() { return Arrays.clone(lastBytes); }
}

/*
 * Maps an ASN.1 SEQUENCE of an object identifier, an optional implicitly tagged [0]
 * SubjectPublicKeyInfo and an octet string. The parsing constructor picks the layout by element
 * count. toASN1Primitive writes the same layout back, emitting the tagged element only when
 * parameters is non-null, so a parsed two-element value re-encodes as two elements.
 */
package asn1.oid;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.util.Arrays;

import common.Failures;

public class OidBytesSequence extends ASN1Object {

    public final ASN1ObjectIdentifier identifier;
    public final SubjectPublicKeyInfo parameters;
    public final byte[] value;


    /**
     * explicit chooses whether the tag wraps a complete SEQUENCE or replaces its tag;
     * NestedSequence passes false.
     */
    public static OidBytesSequence getInstance(ASN1TaggedObject obj, boolean explicit) {
        return new OidBytesSequence(ASN1Sequence.getInstance(obj, explicit));
    }

    public OidBytesSequence(ASN1Sequence seq) {

        int count = 0;
        if (seq.size() == 2) {
            this.identifier = ASN1ObjectIdentifier.getInstance(seq.getObjectAt(count++));
            this.value = ASN1OctetString.getInstance(seq.getObjectAt(count)).getOctets();
            this.parameters = null;
        } else if (seq.size() == 3) {
            this.identifier = ASN1ObjectIdentifier.getInstance(seq.getObjectAt(count++));
            this.parameters = SubjectPublicKeyInfo.getInstance(ASN1TaggedObject.getInstance(seq.getObjectAt(count++)), false);
            this.value = ASN1OctetString.getInstance(seq.getObjectAt(count)).getOctets();
        } else {
            // Only two or three elements are accepted; any other count, including zero, lands
            // here.
            Failures.fail("unknown sequence length: ", seq.size());
            // Ends the constructor on this path so the final fields need not be assigned; if fail
            // returns, this raises NullPointerException.
            throw null;
        }
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(3);
        v.add(this.identifier);
        if (parameters != null) {
            v.add(new DERTaggedObject(false, 0, this.parameters));
        }
        v.add(new DEROctetString(this.value));

        return new DERSequence(v);
    }

    public OidBytesSequence(ASN1ObjectIdentifier id, SubjectPublicKeyInfo parameters, byte[] value) {
        this.identifier = id;
        this.parameters = parameters;
        // Copies the caller's array, and getValue copies again, so outside code cannot alter the
        // stored bytes through these paths.
        this.value = Arrays.clone(value);
    }

    public ASN1ObjectIdentifier getIdentifier() {
        return identifier;
    }
    public SubjectPublicKeyInfo getParameters() { return parameters; }
    public byte[] getValue() { return Arrays.clone(value); }
}

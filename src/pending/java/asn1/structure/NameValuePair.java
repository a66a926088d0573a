package asn1.structure;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * A typed pair - OID type, value tuple. ASN.1 def:
 *
 * <pre>
 *
 *      NameValuePair ::= SEQUENCE
 *      {
 *          type        OBJECT IDENTIFIER,
 *          value       ANY
 *      }
 *
 * </pre>
 */
public class NameValuePair
        extends ASN1Object {
    public ASN1ObjectIdentifier oid;
    public ASN1Encodable value;

    /**
     * Return an instance of NameValuePair from the passed in object.
     *
     * @param obj a NameValuePair or an object that can be read as a sequence.
     */
    public static NameValuePair getInstance2(Object obj) {
        // An existing NameValuePair is returned as is, without a copy.
        if (obj instanceof NameValuePair) {
            return (NameValuePair) obj;
        } else if (obj != null) {
            return new NameValuePair(ASN1Sequence.getInstance(obj));
        }
        throw new IllegalArgumentException("null value in getInstance()");
    }

    public NameValuePair(ASN1Sequence seq) {
        // Element 0 must be an Oid, or the cast throws ClassCastException. Only elements 0 and 1
        // are read.
        this.oid = (ASN1ObjectIdentifier) seq.getObjectAt(0);
        this.value = seq.getObjectAt(1);
    }

    public NameValuePair(ASN1ObjectIdentifier type, ASN1Encodable value) {
        this.oid = type;
        this.value = value;
    }

    public ASN1ObjectIdentifier getOid() {
        return oid;
    }

    public ASN1Encodable getValue() {
        return value;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(2);

        // The OID comes first and the value second, as the SEQUENCE definition above requires.
        v.add(oid);
        v.add(value);

        return new DERSequence(v);
    }
}

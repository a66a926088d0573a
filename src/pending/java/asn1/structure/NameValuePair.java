package asn1.structure;

import asn1.AsnEncodable;
import asn1.AsnObject;
import asn1.AsnPrimitive;
import asn1.AsnSequence;
import asn1.AsnVector;
import asn1.DerSequence;
import asn1.Oid;
import util.Errors;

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
        extends AsnObject {
    public Oid oid;
    public AsnEncodable value;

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
            return new NameValuePair(AsnSequence.getInstance(obj));
        }
        // Null goes to Errors.fail; if that returns, the caller gets null.
        Errors.fail("null value in getInstance()");

        return null;
    }

    public NameValuePair(AsnSequence seq) {
        // Element 0 must be an Oid, or the cast throws ClassCastException. Only elements 0 and 1
        // are read.
        this.oid = (Oid) seq.getObjectAt(0);
        this.value = seq.getObjectAt(1);
    }

    public NameValuePair(Oid type, AsnEncodable value) {
        this.oid = type;
        this.value = value;
    }

    public Oid getOid() {
        return oid;
    }

    public AsnEncodable getValue() {
        return value;
    }

    @Override
    public AsnPrimitive toPrimitive() {
        AsnVector v = new AsnVector(2);

        // The OID comes first and the value second, as the SEQUENCE definition above requires.
        v.add(oid);
        v.add(value);

        return new DerSequence(v);
    }
}

/*
 * Holds the RSASSA-PSS signature parameters of PKCS #1: hash algorithm, mask generation algorithm,
 * salt length and trailer field. The sequence constructor decodes an ASN.1 SEQUENCE of explicitly
 * tagged fields, starting from the defaults and overwriting only the tags present; toASN1Primitive
 * does the reverse, leaving out each field equal to its default as DER requires. The fields are
 * public and mutable, so encoding reflects their values at call time.
 */
package asn1.pss;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.oiw.OIWObjectIdentifiers;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import util.check.Preconditions;

public class PssParameters
    extends ASN1Object
{
    public AlgorithmIdentifier    hashAlgorithm;
    public AlgorithmIdentifier    maskGenAlgorithm;
    public ASN1Integer                 saltLength;
    public ASN1Integer                 trailerField;

    /**
     * Standard defaults: SHA-1 with NULL parameters, MGF1 over that same SHA-1, a 20-byte salt and
     * trailer field 1.
     */
    public static final AlgorithmIdentifier DEFAULT_HASH_ALGORITHM = new AlgorithmIdentifier(
            OIWObjectIdentifiers.idSHA1, DERNull.INSTANCE);
    public static final AlgorithmIdentifier DEFAULT_MASK_GEN_ALGORITHM = new AlgorithmIdentifier(
            PKCSObjectIdentifiers.id_mgf1, DEFAULT_HASH_ALGORITHM);
    public static final ASN1Integer DEFAULT_SALT_LENGTH = new ASN1Integer(20L);
    public static final ASN1Integer DEFAULT_TRAILER_FIELD = new ASN1Integer(1L);

    /**
     * Stores the four values as given with no checks; toASN1Primitive calls methods on each one,
     * so all four are expected non-null.
     */
    public PssParameters(
        AlgorithmIdentifier hashAlgorithm,
        AlgorithmIdentifier maskGenAlgorithm,
        ASN1Integer saltLength,
        ASN1Integer trailerField)
    {
        this.hashAlgorithm = hashAlgorithm;
        this.maskGenAlgorithm = maskGenAlgorithm;
        this.saltLength = saltLength;
        this.trailerField = trailerField;
    }

    /**
     * An existing instance comes back unchanged, anything else non-null is parsed as a sequence,
     * and null maps to null.
     */
    public static PssParameters getInstance(Object obj)
    {
        if (obj instanceof PssParameters)
        {
            return (PssParameters)obj;
        }

        if (obj != null)
        {
            return new PssParameters(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    public PssParameters(ASN1Sequence seq)
    {
        // Defaults go in first so an absent tag keeps its default; an empty sequence yields all
        // four defaults.
        hashAlgorithm = DEFAULT_HASH_ALGORITHM;
        maskGenAlgorithm = DEFAULT_MASK_GEN_ALGORITHM;
        saltLength = DEFAULT_SALT_LENGTH;
        trailerField = DEFAULT_TRAILER_FIELD;

        for (int i = 0; i != seq.size(); i++)
        {
            // Each element must be a tagged object; the tag number, not the position, picks the
            // field, so a repeated tag keeps its last value.
            ASN1TaggedObject o = (ASN1TaggedObject)seq.getObjectAt(i);
            
            switch (o.getTagNo())
            {
            case 0:
                hashAlgorithm = AlgorithmIdentifier.getInstance(o, true);
                break;
            case 1:
                maskGenAlgorithm = AlgorithmIdentifier.getInstance(o, true);
                break;
            case 2:
                saltLength = ASN1Integer.getInstance(o, true);
                break;
            case 3:
                trailerField = ASN1Integer.getInstance(o, true);
                break;
            default:
                Preconditions.fail("unknown tag");
            }
        }
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector v = new ASN1EncodableVector(4);

        if (!hashAlgorithm.equals(DEFAULT_HASH_ALGORITHM))
        {
            v.add(new DERTaggedObject(true, 0, hashAlgorithm));
        }
        if (!maskGenAlgorithm.equals(DEFAULT_MASK_GEN_ALGORITHM))
        {
            v.add(new DERTaggedObject(true, 1, maskGenAlgorithm));
        }
        // Integers are compared by value: a salt length of 20 is omitted, while 32 is written as
        // [2] EXPLICIT INTEGER 32.
        if (!saltLength.hasValue(DEFAULT_SALT_LENGTH.getValue()))
        {
            v.add(new DERTaggedObject(true, 2, saltLength));
        }
        if (!trailerField.hasValue(DEFAULT_TRAILER_FIELD.getValue()))
        {
            v.add(new DERTaggedObject(true, 3, trailerField));
        }

        // With all four fields at their defaults the result is an empty SEQUENCE.
        return new DERSequence(v);
    }
    
    public AlgorithmIdentifier getHashAlgorithm()
    {
        return hashAlgorithm;
    }
    
    public AlgorithmIdentifier getMaskGenAlgorithm()
    {
        return maskGenAlgorithm;
    }
    
    public BigInteger getSaltLength()
    {
        return saltLength.getValue();
    }
}

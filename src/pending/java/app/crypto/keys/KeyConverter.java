package app.crypto.keys;

import asn1.Oid;

import errors.CertificateException2;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import jce.DefaultKeyFactoryProvider;
import jce.KeyFactoryProvider;

import pkcs.RsaConstants;

import x509.AlgorithmIdentifier;
import x509.Certificate2;

import x9.SignatureOids;

/**
 * Converts encoded public key info into a {@link PublicKey}, using a key
 * factory chosen from the key's algorithm identifier.
 */
public class KeyConverter
{
    /**
     * Default mapping from key algorithm OID to key factory name. Each converter copies it when
     * constructed, so later changes here reach only converters created afterwards.
     */
    public static final Map KEY_ALGORITHMS = new HashMap();

    static
    {
        KEY_ALGORITHMS.put(SignatureOids.ECDSA, "ECDSA");
        KEY_ALGORITHMS.put(RsaConstants.RSA_ENCRYPTION, "RSA");
        KEY_ALGORITHMS.put(SignatureOids.DSA, "DSA");
    }

    public KeyFactoryProvider factory = new DefaultKeyFactoryProvider();
    public final Map algorithmNames = new HashMap();

    public KeyConverter()
    {
        // Each instance has its own copy, so changes to algorithmNames do not affect other
        // converters.
        algorithmNames.putAll(KEY_ALGORITHMS);
    }

    /**
     * An OID with no mapped name falls back to its dotted id string as the algorithm name.
     */
    public final KeyFactory getKeyFactory(AlgorithmIdentifier algId)
        throws NoSuchAlgorithmException
    {
        Oid algOid = algId.getAlgorithm();
        String algName = (String)algorithmNames.get(algOid);

        if (algName == null)
        {
            algName = algOid.getIdString();
        }

        try
        {
            return factory.forAlgorithm(algName);
        }
        catch (NoSuchAlgorithmException e)
        {
            // Only the ECDSA name is retried, under "EC". If that also fails, the new exception is
            // thrown instead of the original.
            if (algName.equals("ECDSA"))
            {
                // retry with the "EC" key factory name
                return factory.forAlgorithm("EC");
            }

            throw e;
        }
    }

    /**
     * Any failure, whether an unknown algorithm or a bad encoding, comes out as
     * CertificateException2 with the cause attached.
     */
    public PublicKey convertPublicKey(Certificate2 key)
        throws CertificateException2
    {
        try
        {
            KeyFactory keyFact = getKeyFactory(key.getAlgorithmIdentifier());

            // X509EncodedKeySpec expects the encoded bytes in X.509 SubjectPublicKeyInfo form.
            return keyFact.generatePublic(
                    new X509EncodedKeySpec(
                            key.getEncoded()));
        }
        catch (Exception e)
        {

            throw new CertificateException2("unable to convert key pair: " + e.getMessage(), e);
        }
    }

}

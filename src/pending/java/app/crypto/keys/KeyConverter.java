/*
 * Turns a SubjectPublicKeyInfo into a JCA PublicKey. The algorithm OID is mapped to a key factory
 * name through a per-instance table seeded from a static one. The factory is then created through
 * a JcaJceHelper, and the encoded bytes are decoded as an X.509 key spec. A failure in any step
 * surfaces as a PEMException.
 */
package app.crypto.keys;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import org.bouncycastle.openssl.PEMException;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jcajce.util.DefaultJcaJceHelper;
import org.bouncycastle.jcajce.util.JcaJceHelper;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/**
 * Converts encoded public key info into a {@link PublicKey}, using a key
 * factory chosen from the key's algorithm identifier.
 */
public class KeyConverter
{
    /**
     * Default names for the EC, RSA and DSA key OIDs. Each instance copies them when constructed,
     * so later edits to this map don't reach existing converters.
     */
    public static final Map KEY_ALGORITHMS = new HashMap();

    static
    {
        KEY_ALGORITHMS.put(X9ObjectIdentifiers.id_ecPublicKey, "ECDSA");
        KEY_ALGORITHMS.put(PKCSObjectIdentifiers.rsaEncryption, "RSA");
        KEY_ALGORITHMS.put(X9ObjectIdentifiers.id_dsa, "DSA");
    }

    /**
     * This field is public and not final, so the helper that creates key factories can be replaced
     * before conversions.
     */
    public JcaJceHelper factory = new DefaultJcaJceHelper();
    public final Map algorithmNames = new HashMap();

    public KeyConverter()
    {
        algorithmNames.putAll(KEY_ALGORITHMS);
    }

    public final KeyFactory getKeyFactory(AlgorithmIdentifier algId)
        throws NoSuchAlgorithmException
    {
        ASN1ObjectIdentifier algOid = algId.getAlgorithm();
        String algName = (String)algorithmNames.get(algOid);

        // An unmapped OID falls back to its dotted string, so a provider that registers a key
        // factory under that string can still be found.
        if (algName == null)
        {
            algName = algOid.getId();
        }

        try
        {
            return factory.createKeyFactory(algName);
        }
        catch (NoSuchAlgorithmException e)
        {
            // Only the ECDSA name gets a second attempt. Any other name rethrows the original
            // exception.
            if (algName.equals("ECDSA"))
            {
                // retry with the "EC" key factory name
                return factory.createKeyFactory("EC");
            }

            throw e;
        }
    }

    public PublicKey convertPublicKey(SubjectPublicKeyInfo key)
        throws PEMException
    {
        try
        {
            KeyFactory keyFact = getKeyFactory(key.getAlgorithm());

            // getEncoded gives the full SubjectPublicKeyInfo encoding, which is the form
            // X509EncodedKeySpec expects.
            return keyFact.generatePublic(
                    new X509EncodedKeySpec(
                            key.getEncoded()));
        }
        catch (Exception e)
        {

            // Every exception is wrapped here, including a missing algorithm and an invalid key
            // spec, and the cause is kept.
            throw new PEMException("unable to convert key pair: " + e.getMessage(), e);
        }
    }

}

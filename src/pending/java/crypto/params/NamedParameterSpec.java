/*
 * Parameter spec holding a salt decoded from a parameter-set name and an optional ukm byte array.
 * The OID constructor translates a known OID into its name through the static oidNames table,
 * decodes that name into salt, then copies the ukm array.
 */
package crypto.params;

import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import asn1.oid.ObjectIdentifiers;
import app.garritro.OidRegistry;
import util.bytes.ByteArrays;
import util.bytes.ByteStrings;
import util.diag.Diagnostics;

public
class NamedParameterSpec implements AlgorithmParameterSpec {
public byte[] ukm = null;
public byte[] salt = null;

public NamedParameterSpec(final String name)
{
  salt = ByteStrings.decode(name);
}

public NamedParameterSpec(ASN1ObjectIdentifier alg, final byte[] ukmValue) {
  this(oidToName(alg));
  ukm = ByteArrays.copy(ukmValue);
}

// Maps known parameter-set OIDs to the names accepted by the String constructor.
public static Map oidNames;
static {
 oidNames = new HashMap();
 oidNames.put(ObjectIdentifiers.paramSetA, "E-A");
 oidNames.put(ObjectIdentifiers.paramSetB, "E-B");
 oidNames.put(ObjectIdentifiers.paramSetC, "E-C");
 oidNames.put(ObjectIdentifiers.paramSetD, "E-D");
 oidNames.put(OidRegistry.paramSetZ, "Param-Z");
}

public static String oidToName(ASN1ObjectIdentifier oid) {
  // An OID missing from the table goes to Diagnostics.impossibleValueOfParameter; null is returned
  // only if that call returns.
  String name = (String)oidNames.get(oid);
  if(name != null)
    return name;
  Diagnostics.impossibleValueOfParameter("unknown OID: ", oid);
  return(null);
}
}

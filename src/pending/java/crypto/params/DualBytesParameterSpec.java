/*
 * Parameter spec carrying one or two byte arrays, each passed through ByteArrays.copy on
 * construction; the one-argument form gives null as the second.
 */
package crypto.params;

import java.security.spec.AlgorithmParameterSpec;

import util.bytes.ByteArrays;

public class DualBytesParameterSpec implements AlgorithmParameterSpec {
public final byte[] first;
public final byte[] second;

public DualBytesParameterSpec(final byte[] fst, final byte[] snd) {
  this.first = ByteArrays.copy(fst);
  this.second = ByteArrays.copy(snd);
}

public DualBytesParameterSpec(final byte[] fst) {
  this(fst, null);
}

}

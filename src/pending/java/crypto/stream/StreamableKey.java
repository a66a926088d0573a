/*
 * Key contract exposing an output stream, its Parameters and a digest byte array.
 */
package crypto.stream;

import java.io.OutputStream;

import params.Parameters;

public interface StreamableKey {
	OutputStream openStream();
	Parameters getParameters();
	byte[] getDigest();
}

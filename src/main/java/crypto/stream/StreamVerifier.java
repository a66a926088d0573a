/*
 * Verifier contract: an output stream for the data and a boolean check against expected bytes.
 */
package crypto.stream;

import java.io.OutputStream;

public interface StreamVerifier {
	OutputStream openStream();

	boolean verify(byte[] expectedMessage);
}

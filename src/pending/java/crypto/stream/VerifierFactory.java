/*
 * Factory contract that builds StreamVerifier instances from Parameters, may throw
 * VerificationException, and reports its readiness and digest algorithm.
 */
package crypto.stream;

import digest.DigestAlgorithm;
import params.Parameters;

public interface VerifierFactory {
	public StreamVerifier createVerifier(Parameters params) throws VerificationException;
	public boolean isReady();
	public DigestAlgorithm getDigestAlgorithm();
}

/*
 * Immutable outcome holding a response value, whether it may be retried, and a message. The
 * constructor takes retryable before message, unlike the field order.
 */
package app.license6;

import activation6.RegistrationAttributeType;

public class ProcessResult {
	public final RegistrationAttributeType response;
	public final String message;
	public final boolean retryable;

	public ProcessResult(RegistrationAttributeType response, boolean retryable, String message) {
		this.response = response;
		this.message = message;
		this.retryable = retryable;
	}

	public RegistrationAttributeType getResponse() {
		return this.response;
	}

	public String getMessage() {
		return message;
	}

	public boolean isRetryable() {
		return this.retryable;
	}
}

/*
 * Mutable activation request holding its type, an optional payload and token, a cancellation flag
 * and a message. The shorter constructors default the token, then the payload, to null.
 */
package app.license6;

public class ActivationRequest {

	public enum ActivationType {
		BACKGROUND_ACTIVATION,
		FRONTEND_ACTIVATION;

		public static ActivationType[] getAll() {
			return new ActivationType[]{BACKGROUND_ACTIVATION, FRONTEND_ACTIVATION};
		}
	}

	/**
	 * Starts false; the message below starts as an empty string rather than null.
	 */
	public boolean cancelled = false;

	public String message = "";
	public ActivationType type;
	public Object payload;
	public String token;

	public ActivationRequest(ActivationType type, Object payload, String token) {
		this.type = type;
		this.payload = payload;
		this.token = token;
	}

	public ActivationRequest(ActivationType type, Object payload) {
		this(type, payload, null);
	}

	public Object getPayload() {
		return payload;
	}

	public ActivationRequest(ActivationType type) {
		this(type, null);
	}
}

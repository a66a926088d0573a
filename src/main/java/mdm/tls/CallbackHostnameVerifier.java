/*
 * Wraps another hostname verifier, runs a callback each time the wrapped check accepts a host, and
 * asks a supplier whether a rejection is enforced or ignored.
 */
package mdm.tls;

import java.util.Objects;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import functional2.Action;

public final class CallbackHostnameVerifier implements HostnameVerifier {
	public final HostnameVerifier delegate;
	public final BooleanSupplier enforced;
	public final Action onVerified;

	public CallbackHostnameVerifier(
		HostnameVerifier delegate,
		BooleanSupplier enforced,
		Action onVerified
	) {
		Objects.requireNonNull(delegate);
		Objects.requireNonNull(enforced);
		Objects.requireNonNull(onVerified);
		this.delegate = delegate;
		this.enforced = enforced;
		this.onVerified = onVerified;
	}

	@Override
	public boolean verify(
		String hostname,
		SSLSession session
	) {
		// The delegate is always consulted, even while enforcement is off, so the callback can
		// fire on the first accepted host.
		boolean result = this.delegate.verify(hostname, session);

		if (result) {
			this.onVerified.run();
		}

		// Any host passes until the delegate has accepted one once.
		return !this.enforced.getAsBoolean() || result;
	}

}

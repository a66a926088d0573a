/*
 * Client builder behind the internal sign-in Api in SignInConstants; unlike SignInClientBuilder,
 * it returns no client.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import app.api.Api;
import app.api.ConnectionHelper;
import app.common.ClientSettings;
import app.signin.internal.SignInClientImpl;

public final class FallbackClientBuilder extends Api.ClientBuilder {
	// never builds a client; always ends in a NullPointerException
	@Override
	public final Api.Client buildClient(Context context, Looper looper,
			ClientSettings settings, Object options,
			ConnectionHelper.ConnectionCallbacks callbacks,
			ConnectionHelper.ConnectionFailedListener connectionFailedListener) {
		// A null options argument fails here, before the static field is read.
		options.getClass();
		// Reading this static field initializes SignInClientImpl if it is not already initialized.
		int i = SignInClientImpl.defaultFlags;
		throw null;
	}
}

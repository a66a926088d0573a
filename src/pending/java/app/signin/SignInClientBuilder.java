/*
 * Client builder behind the public sign-in Api in SignInConstants. It creates a SignInClientImpl
 * from the context, looper, settings and both connection listeners.
 */
package app.signin;

import android.content.Context;
import android.os.Looper;

import app.api.Api;
import app.api.ConnectionHelper;
import app.common.ClientSettings;
import app.signin.internal.SignInClientImpl;

public final class SignInClientBuilder extends Api.ClientBuilder {
	@Override
	public final Api.Client buildClient(Context context, Looper looper,
			ClientSettings settings, Object optionsObject,
			ConnectionHelper.ConnectionCallbacks connectedListener,
			ConnectionHelper.ConnectionFailedListener connectionFailedListener) {
		// The cast throws ClassCastException when optionsObject is some other type; null passes.
		SignInOptions signInOptions = (SignInOptions)optionsObject;
		// The client's options come from createOptions(settings), not from the options object
		// passed in.
		return new SignInClientImpl(context, looper, true, settings, SignInClientImpl.createOptions(settings),
				connectedListener, connectionFailedListener);
	}
}

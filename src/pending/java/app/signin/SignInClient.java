/*
 * Sign-in client that adds sign-out and delivery of a sign-in response to Api.Client.
 */
package app.signin;

import app.api.Api;
import app.signin.internal.SignInResponse;

public interface SignInClient extends Api.Client {
	void signOut();
	void deliverResponse(SignInResponse response);
}

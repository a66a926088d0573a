/*
 * Shared sign-in constants: two Api descriptors, public and internal, each pairing a name with its
 * own builder and a separate ClientKey instance, plus the profile and email scopes.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

import app.api.Api;

public abstract class SignInConstants {
	public static final Api.ClientKey clientKey = new Api.ClientKey();
	public static final Api.ClientKey internalClientKey = new Api.ClientKey();
	public static final Api.ClientBuilder clientBuilder = new SignInClientBuilder();
	public static final Api.ClientBuilder internalClientBuilder = new FallbackClientBuilder();
	
	public static final Scope profileScope = new Scope("profile");
	public static final Scope emailScope = new Scope("email");
	
	/**
	 * Static fields initialize in textual order, so the builders and keys must stay declared above
	 * these Api fields, or the Api constructors receive null.
	 */
	public static final Api signInApi = new Api("SignIn.API", clientBuilder, clientKey);
	
	public static final Api signInInternalApi = new Api("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);
}

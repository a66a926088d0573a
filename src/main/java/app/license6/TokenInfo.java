/*
 * Immutable token paired with an expiry flag; only the token has a getter.
 */
package app.license6;

public class TokenInfo {

	public final String token;
	public final boolean isExpired;

	public TokenInfo(String token, boolean isExpired) {
		this.token = token;
		this.isExpired = isExpired;
	}

	public String getToken() {
		return token;
	}
}

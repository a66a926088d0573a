/*
 * Parses request method names. GET is the only recognised method.
 */
package app.http;

public enum HttpMethod {
	GET("GET"),
	UNKNOWN("");

	public String value;

	HttpMethod(String value) {
		this.value = value;
	}

	public static HttpMethod[] all() {
		return new HttpMethod[]{
				GET,
				UNKNOWN
		};
	}

	public static HttpMethod fromString(String value) {
		var unknown = UNKNOWN;
		// The match is exact and case-sensitive: "GET" gives GET, while "get", null and "" all
		// give UNKNOWN.
		for (var method : HttpMethod.values())
			if (method.getValue().equals(value))
				return method;
		return unknown;
	}

	public String getValue() {
		return this.value;
	}
}

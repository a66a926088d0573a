/*
 * Each constant's text pairs the numeric status code with its reason phrase. all() returns a new
 * array in declaration order.
 */
package app.http;

public enum HttpStatus {
	RESPONSE_OK("200 OK"),
	RESPONSE_NOT_FOUND("404 NOT FOUND"),
	RESPONSE_NOT_IMPLEMENTED("501 NOT IMPLEMENTED");

	public String text;

	HttpStatus(String text) {
		this.text = text;
	}

	public static HttpStatus[] all() {
		return new HttpStatus[]{
				RESPONSE_OK,
				RESPONSE_NOT_FOUND,
				RESPONSE_NOT_IMPLEMENTED
		};
	}

	public String getText() {
		return this.text;
	}
}

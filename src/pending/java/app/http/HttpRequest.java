/*
 * Mutable holder for a request's path, method, body and content type. Each field stays null until
 * its setter is called, and each getter returns whatever was last set.
 */
package app.http;

public class HttpRequest {
	public String path;
	public HttpMethod method;
	public String body;
	public ContentType contentType;

	public String getBody() {
		return this.body;
	}

	public String getPath() {
		return this.path;
	}

	public ContentType getContentType() {
		return this.contentType;
	}

	public HttpMethod getMethod() {
		return this.method;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setContentType(ContentType contentType) {
		this.contentType = contentType;
	}

	public void setMethod(HttpMethod method) {
		this.method = method;
	}
}

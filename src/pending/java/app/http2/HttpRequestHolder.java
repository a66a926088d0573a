/*
 * Lets an object expose the HTTP request it holds.
 */
package app.http2;

public interface HttpRequestHolder {
    HttpRequest getRequest();
}

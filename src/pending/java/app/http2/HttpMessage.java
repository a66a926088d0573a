/*
 * Gives any HTTP message read access to its headers collection.
 */
package app.http2;

public interface HttpMessage {
    Headers getHeaders();
}

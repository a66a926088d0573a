/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package app.type;

public interface TypeMarker {
}

/*
 * Empty interface, so implementing it adds a type tag but no behavior.
 */
package app.events4;

public interface Marker {}
